/*
 * Opens the What's New popup, not the revision history, for the panel's app at the panel's stored
 * mouse point, anchored to parentComponent, then calls cleanup on it.
 */
package ui.dlg.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;

class RevisionHistoryAction2 implements ActionListener
{
	final AppPanel panel;

	RevisionHistoryAction2(AppPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		PopupContainer ci = AppPanel.showWhatsNew(panel.parentComponent, panel.appId);
		ci.showAt(panel.mousePoint.x, panel.mousePoint.y);
		ci.cleanup();
	}
}
