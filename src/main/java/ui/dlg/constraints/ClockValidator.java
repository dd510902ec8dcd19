/*
 * Validates edits to the clock table by column id. Names go through the panel's object name check,
 * frequency and period must be positive, and jitter must be non-negative. Any other column gets a
 * null result.
 */
package ui.dlg.constraints;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class ClockValidator implements Validator {
  final ClockTablePanel panel;

  ClockValidator(ClockTablePanel panel) {
    this.panel = panel;
  }

  public ValidationResult validating(ValidationObject validationObject) {
    ValidationResult result = null;
    switch (panel.getColumnOfValidation(validationObject)) {
    case ClockTableModel.COLUMN_NAME:
      result = panel.validateObjectName();
      break;
    case ClockTableModel.COLUMN_FREQUENCY:
      result = panel.validatePositiveNumber();
      break;
    case ClockTableModel.COLUMN_PERIOD:
      result = panel.validatePositiveNumber();
      break;
    case ClockTableModel.COLUMN_JITTER:
      result = panel.validateNonNegative(true);
      break;
    }
    return result;
  }
}
