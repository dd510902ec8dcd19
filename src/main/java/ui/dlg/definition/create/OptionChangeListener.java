/*
 * A change listener attached to both creation-option radio buttons. It keeps a reference to the
 * dialog, but its stateChanged body is empty, so events from those buttons trigger no action here.
 */
package ui.dlg.definition.create;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OptionChangeListener implements ChangeListener {
	final CreateDefinitionDialog dialog;
	
	OptionChangeListener(CreateDefinitionDialog createSystemDefinitionDialog) {
		this.dialog = createSystemDefinitionDialog;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
	}

}
