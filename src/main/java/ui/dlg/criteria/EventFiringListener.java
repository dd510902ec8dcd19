package ui.dlg.criteria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.event.FrameworkEvent;

/** Fires a framework event on the owning dialog when the selection changes. */
class EventFiringListener implements ActionListener
{
	EventFiringListener(HierarchyFilter theOwner) {
		owner = theOwner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Event id 7 is passed to the dialog, with the combo as its source.
		owner.dialog.fireEvent( new FrameworkEvent(7, e.getSource()));
		
	}
	
	final HierarchyFilter owner;
}
