/*
 * Validator for the disable-timing table that maps the validation object to a column but returns
 * null for every column, so no edit is rejected.
 */
package ui.views.timing.constraints2;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class DisableTimingValidator implements Validator {

	final DisableTimingPanel panel;

	DisableTimingValidator(DisableTimingPanel panel) {
		this.panel = panel;
	}

	@Override
	public ValidationResult validating(ValidationObject object) {
		ValidationResult validationResult = null;
		int column = panel.getValidationColumn(object);
		switch (column) {
		}
		return validationResult;
	}
}
