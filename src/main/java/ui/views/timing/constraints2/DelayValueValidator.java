/*
 * Validates edits in the external delay table, checking only the delay value column. It reads the
 * live text from the table's cell editor and tries to parse it as a double. A parse failure yields
 * a rejecting result; empty text and every other column return null and pass.
 */
package ui.views.timing.constraints2;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

import java.awt.Component;

import javax.swing.text.JTextComponent;

class DelayValueValidator implements Validator {

	final ExternalDelayPanel panel;

	DelayValueValidator(ExternalDelayPanel panel) {
		this.panel = panel;
	}

	@Override
	public ValidationResult validating(ValidationObject object) {
		ValidationResult validationResult = null;
		int column = panel.getValidationColumn(object);
		switch (column) {
		case ExternalDelayTableModel.COL_DELAY_VALUE:
			Component editorComponent = panel.table.getEditorComponent();
			JTextComponent jTextComponent = panel.table.getTextComponentForEditorComponent(editorComponent);
			if (jTextComponent != null) {
				String newValue = jTextComponent.getText();
				if ( (newValue != null) && (!newValue.isEmpty()) ) {
					try {
						Double.parseDouble(newValue);
					} catch (NumberFormatException nfe) {
						// The message names a floating point value because Double.parseDouble
						// accepts forms such as "2.5" or "1e-3".
						validationResult = new ValidationResult(0, false, 1, "Enter a floating point value.");
					}
				}
			}
			break;
		}
		return validationResult;
	}


}
