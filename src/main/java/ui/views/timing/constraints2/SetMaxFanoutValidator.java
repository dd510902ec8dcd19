/*
 * Validator for the max fanout table that checks only the fanout limit column, requiring a
 * non-negative value through the panel's validateNonNegativeInput. For any other column it returns
 * null.
 */
package ui.views.timing.constraints2;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class SetMaxFanoutValidator implements Validator {
	final SetMaxFanoutTablePanel parentPanel;

	SetMaxFanoutValidator(final SetMaxFanoutTablePanel parentPanel) {
		this.parentPanel = parentPanel;
	}

	@Override
	public ValidationResult validating(ValidationObject object) {
		ValidationResult result = null;

		switch (parentPanel.getValidationColumn(object)) {
		case SetMaxFanoutTableModel.FANOUT_LIMIT_COLUMN:
			result = parentPanel.validateNonNegativeInput();
			break;
		}
		return result;
	}
}
