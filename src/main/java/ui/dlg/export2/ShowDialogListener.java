/*
 * Opens a PowerPropDialog for the owner's current object, with the top-level frame as parent.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogListener implements ActionListener
{
	final PowerPropertiesPanel  owner;

	ShowDialogListener(PowerPropertiesPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		PowerPropDialog dlg = new PowerPropDialog(owner, owner.mainWindowContext.getTopLevelFrame(), owner.object);
		dlg.showDialog();
	}
}
