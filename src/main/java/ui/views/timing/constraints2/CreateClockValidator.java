/*
 * Routes cell validation for the create-clock table to checks on the owning panel, choosing the
 * check by the edited cell's constraint column. Name, period, rise and fall each get a check;
 * period passes true to the numeric check, while rise and fall pass false.
 */
package ui.views.timing.constraints2;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class CreateClockValidator implements Validator {

    final CreateClockTablePanel owner;/* Owning table panel */

    CreateClockValidator(CreateClockTablePanel owner) {
        this.owner = owner;
    }


    /**
     * Validate the cell as necessary.
     * @param obj the validation object describing the cell contents
     * @return the validation results
     */
    public ValidationResult validating(ValidationObject obj) {

        ValidationResult result = null;

        // The result is matched against CreateClockTableModel column ids, so
        // owner.getValidationColumn must map the cell to those ids, not to a view index.
        int column = owner.getValidationColumn(obj);

        switch (column) {

            case CreateClockTableModel.COL_NAME:
                result = owner.validateObjectName();
                break;
            case CreateClockTableModel.COL_PERIOD:
                result = owner.validateNumericInput(true);
                break;
            case CreateClockTableModel.COL_RISE:
            case CreateClockTableModel.COL_FALL:
                result = owner.validateNumericInput(false);
                break;
            // Columns with no check, such as add and sources, return null.
            default:
                result = null;
                break;
        }

        return result;
    }
}
