package ui.views.timing.constraints2;

import com.jidesoft.swing.DelegateAction;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;

/**
 * Action that only proceeds if the caret is at the end of the focused field.
 */
class EndOfFieldAction extends DelegateAction
{
	final SegmentedTextPanel fieldGroup;

	EndOfFieldAction(SegmentedTextPanel fieldGroup)
	{
		this.fieldGroup = fieldGroup;
	}

	/**
	 * Only a caret after the last character hands the key to the field group; returning false lets
	 * the field handle the key itself.
	 */
	public boolean delegateActionPerformed(ActionEvent e)
	{
		JTextField textField = (JTextField) e.getSource();
		return textField.getCaretPosition() == textField.getText().length()
				&& fieldGroup.focusLastEditableField();
	}
}
