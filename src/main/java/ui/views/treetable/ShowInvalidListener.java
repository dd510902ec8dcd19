/*
 * Filter popup action that switches the owning XDC editor viewer to INVALID filter mode and then
 * closes the popup it was given at construction.
 */
package ui.views.treetable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;

class ShowInvalidListener implements ActionListener
{
	final PopupContainer popup;
	final XdcEditorViewerPanel owner;

	ShowInvalidListener(XdcEditorViewerPanel owner, PopupContainer filterPopup)
	{
		this.owner = owner;
		this.popup = filterPopup;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The mode is set before the popup closes; setFilterMode reloads only if the mode changed.
		owner.setFilterMode(FilterMode.INVALID);
		popup.close();
	}
}
