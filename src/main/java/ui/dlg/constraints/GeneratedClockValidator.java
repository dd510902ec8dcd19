package ui.dlg.constraints;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

/**
 * Checks edits to the name column (2) and the divide column (4). The divide value must be at least
 * 1.
 */
class GeneratedClockValidator implements Validator {
  final GeneratedClockTable panel;

  GeneratedClockValidator(GeneratedClockTable generatedclocktable) {
    panel = generatedclocktable;
  }

  public ValidationResult validating(ValidationObject validationobject) {
    ValidationResult validationresult = null;
    switch (panel.getColumnOfValidation(validationobject)) {
    case 2:
      validationresult = panel.validateObjectName();
      break;

    case 4:
      validationresult = panel.validateInteger(1);
      break;
    }
    return validationresult;
  }
}
