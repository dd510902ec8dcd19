package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** This action listener toggles the enabled property of the
 * <code>specifyExampleDirField</code> based on the selection of the
 * <code>specifyExampleDirRadio</code> and refreshes the ui.
 */
class ActionToggleEnableListener implements ActionListener {

	final GeneralOptionsPage owner;
	
	ActionToggleEnableListener(GeneralOptionsPage owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt) {			
		// The refresh runs before the field's enabled state is set, so fireApplyAndCancel sees the
		// field's previous state.
		owner.fireApplyAndCancel();
		// also, toggle the enabled state as appropriate
		
		if (owner.ipExampleSpecifyDirRadio.isSelected())
			owner.ipExampleDirField.setEnabled(true);
		else 
			owner.ipExampleDirField.setEnabled(false);
	}

}
