/*
 * Spinner cell editor for IntProperty that hooks an EnterKeyListener to the spinner's text field
 * when the spinner uses a DefaultEditor, so Enter ends editing in the table; other spinner editors
 * get no listener.
 */
package ui.utils.jide.property;

import com.jidesoft.grid.SpinnerCellEditor;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;

/**
 * SpinnerCellEditor for {@link IntProperty} whose text field lets the Enter key finish editing.
 */
class IntSpinnerEditor extends SpinnerCellEditor {
	final IntProperty owner;
	IntSpinnerEditor(IntProperty owner_, SpinnerModel spinnerModel) {
		super(spinnerModel);
		owner = owner_;
	}

	protected JSpinner createSpinner(SpinnerModel spinnerModel) {
		JSpinner spinner = super.createSpinner(spinnerModel);
		if (spinner.getEditor() instanceof JSpinner.DefaultEditor) {
			JTextField textField = ((JSpinner.DefaultEditor) spinner.getEditor())
			.getTextField();
			textField.addKeyListener(new EnterKeyListener(this));
		}
		return spinner;
	}
}
