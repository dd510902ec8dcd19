/*
 * Bus-skew cell validator that asks the panel which column a validation object belongs to and then
 * delegates to the panel's checks.
 */
package ui.views.timing.constraints2;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class GroupPathValidator2 implements Validator {

	final BusSkewEditor panel;

	GroupPathValidator2(BusSkewEditor parent) {
		panel = parent;
	}

	public ValidationResult validating(ValidationObject validationObject) {
		ValidationResult result = null;
		int constraintColumn = panel.getValidationColumn(validationObject);
		// Column 7 goes to the object-name check and column 9 to the percentage check. Any other
		// column returns null.
		switch (constraintColumn) {
		case 7:
			result = panel.validateObjectName();
			break;
		case 9:
			result = panel.validatePercentageInput();
			break;
		}
		return result;
	}
}
