package ui.views.treetable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import ui.utils.swing.button.ResourceButton;

class FilterButtonListener implements ActionListener
{
	final ResourceButton button;
	final XdcEditorViewerPanel owner;

	FilterButtonListener(XdcEditorViewerPanel owner, final ResourceButton filter)
	{
		this.owner = owner;
		this.button = filter;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Simulate a mouse click, so when we show the custom popup, we know that it must be placed right along the
		// button.
		MouseEvent me = new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, button.getWidth(), button.getHeight(), 1, false);

		owner.showFilterPopup(me);
	}
}
