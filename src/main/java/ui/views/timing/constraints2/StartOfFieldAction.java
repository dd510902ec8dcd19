package ui.views.timing.constraints2;

import com.jidesoft.swing.DelegateAction;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;

/**
 * Action that only proceeds if the caret is at the beginning of the focused field.
 */
class StartOfFieldAction extends DelegateAction
{
	final SegmentedTextPanel fieldGroup;

	StartOfFieldAction(SegmentedTextPanel fieldGroup)
	{
		this.fieldGroup = fieldGroup;
	}

	public boolean delegateActionPerformed(ActionEvent e)
	{
		JTextField textField = (JTextField) e.getSource();
		// Only a caret before the first character moves to the field start; otherwise false keeps
		// normal caret movement.
		return textField.getCaretPosition() == 0 && fieldGroup.focusEditableField();
	}
}
