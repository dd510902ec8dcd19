/*
 * Backward-navigation action that moves to the previous field only when the caret is at the start
 * of the source text field. Otherwise it returns false without moving.
 */
package ui.views.timing.constraints2;

import com.jidesoft.swing.DelegateAction;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;

class PreviousFieldAction extends DelegateAction
{
	final SegmentedTextPanel fieldGroup;

	PreviousFieldAction(SegmentedTextPanel fieldGroup)
	{
		this.fieldGroup = fieldGroup;
	}

	public boolean delegateActionPerformed(ActionEvent e)
	{
		JTextField textField = (JTextField) e.getSource();
		return textField.getCaretPosition() == 0 && fieldGroup.moveToPreviousField();
	}
}
