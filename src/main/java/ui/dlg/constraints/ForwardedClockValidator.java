/*
 * Cell validator for the forwarded-clock table that checks only the name column.
 */
package ui.dlg.constraints;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class ForwardedClockValidator implements Validator {
  final ForwardedClockTablePanel panel;

  ForwardedClockValidator(ForwardedClockTablePanel forwardedClockPanel) {
    panel = forwardedClockPanel;
  }

  public ValidationResult validating(ValidationObject validationObject) {
    ValidationResult validationResult = null;
    switch (panel.getColumnOfValidation(validationObject)) {
    // Column 2 goes to the panel's name validation; every other column returns a null result.
    case 2: 
      validationResult = panel.validateObjectName();
      break;
    }
    return validationResult;
  }
}
