package ui.views.timing.constraints2;

import com.jidesoft.swing.DelegateAction;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;

//! When backspace is pressed in the text field,
//! check if it is empty and move to previous component if so.
class BackspaceAction extends DelegateAction {
	final SegmentedTextPanel owner;
	
	BackspaceAction(SegmentedTextPanel base) {
		super();
		owner = base;
	}

	@Override
	public boolean delegateActionPerformed(ActionEvent e) {
		JTextField field = (JTextField)e.getSource();
		// Only an empty field moves focus back. Otherwise false lets the normal backspace delete a
		// character.
		if (field.getText().length() == 0) {
			return owner.moveToPreviousField();
		}
		return false;
	}
}
