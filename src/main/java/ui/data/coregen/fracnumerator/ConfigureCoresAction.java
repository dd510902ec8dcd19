/*
 * Opens a MultiCoreCustomizeDialog for the owner's coreName. The wait cursor covers only the
 * dialog's construction and is reset before showDialog.
 */
package ui.data.coregen.fracnumerator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.coregen.businterface.MultiCoreCustomizeDialog;
import ui.utils.swing.SwingUtils;

class ConfigureCoresAction implements ActionListener {

	final String name;
	final MultipleCoresPanel owner;

	ConfigureCoresAction(MultipleCoresPanel owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		SwingUtils.setWaitCursor(owner);
		MultiCoreCustomizeDialog dlg = new MultiCoreCustomizeDialog(owner, name, owner.coreName);
		SwingUtils.setDefaultCursor(owner);
		dlg.showDialog();
	}
}
