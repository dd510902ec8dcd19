/*
 * Cell validator for the generated-clock table that sends the name column to the panel's name
 * validation and the divide column to its integer validation.
 */
package ui.dlg.constraints;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class GeneratedClockValidator implements Validator {
  final GeneratedClockTable panel;

  GeneratedClockValidator(GeneratedClockTable generatedClockTable) {
    panel = generatedClockTable;
  }

  public ValidationResult validating(ValidationObject validationObject) {
    ValidationResult validationResult = null;
    switch (panel.getColumnOfValidation(validationObject)) {
    case 2:
      validationResult = panel.validateObjectName();
      break;

    case 4:
      // Called with 1; the dialog and checkAll also reject divide values below one. Columns other
      // than 2 and 4 return null.
      validationResult = panel.validateInteger(1);
      break;
    }
    return validationResult;
  }
}
