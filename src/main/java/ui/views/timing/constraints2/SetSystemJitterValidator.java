/*
 * Validator for the system jitter table that checks only the jitter column, requiring a
 * non-negative value through the panel's validateNonNegativeInput. Other columns get a null
 * result.
 */
package ui.views.timing.constraints2;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class SetSystemJitterValidator implements Validator {
	final SetSystemJitterTablePanel parentPanel;

	SetSystemJitterValidator(final SetSystemJitterTablePanel parentPanel) {
		this.parentPanel = parentPanel;
	}

	@Override
	public ValidationResult validating(ValidationObject object) {
		ValidationResult result = null;

		switch (parentPanel.getValidationColumn(object)) {
		case SetSystemJitterTableModel.COLUMN_SYSTEM_JITTER:
			result = parentPanel.validateNonNegativeInput();
			break;
		}
		return result;
	}
}
