/*
 * Listener that unchecks every check box stored as a key of the dialog's optionValues map, then
 * disables the dialog's OK button.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.utils.swing.checkbox.ResourceCheckBox;

class ClearSelectionActionListener implements ActionListener {
	final ConfigDialog configDialog;
	
	ClearSelectionActionListener(final ConfigDialog dialog) {
		this.configDialog = dialog;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Every key must be a ResourceCheckBox or the cast throws.
		for (Iterator i = configDialog.optionValues.keySet().iterator(); i.hasNext(); )
		{
			((ResourceCheckBox)i.next()).setSelected(false);
		}
		configDialog.m_okButton.setEnabled(false);
	}
}
