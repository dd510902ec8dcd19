/*
 * Passes a button or menu action on to the owning dialog's onCancel.
 */
package ui.dlg.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener
{
	CancelAction( TclStoreDialog theOwner) {
		super();
		owner = theOwner;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.onCancel();
	}
	final TclStoreDialog owner;
}
