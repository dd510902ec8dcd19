package ui.views.timing.constraints2;

import com.jidesoft.swing.DelegateAction;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;

/**
 * Moves to the next field only if the caret is at the end of the focused field.
 */
class EndOfTextAction extends DelegateAction
{
	final SegmentedTextPanel fieldGroup;

	EndOfTextAction(SegmentedTextPanel fieldGroup)
	{
		this.fieldGroup = fieldGroup;
	}

	/**
	 * The group moves on only when the caret is past the last character; otherwise false lets the
	 * key edit the field.
	 */
	public boolean delegateActionPerformed(ActionEvent e)
	{
		JTextField textField = (JTextField) e.getSource();
		return textField.getCaretPosition() == textField.getText().length()
				&& fieldGroup.moveToNextField();
	}
}
