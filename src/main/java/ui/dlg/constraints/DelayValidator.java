/*
 * Validates edits in the external delay table: a change in the min or max delay column reruns the
 * whole-table check and enables the dialog's Next and Finish buttons only when that check returns
 * null.
 */
package ui.dlg.constraints;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

/**
 * Class that handles validation for this table
 */
class DelayValidator implements Validator {
   final ExternalDelayTablePanel panel;

   DelayValidator(ExternalDelayTablePanel panel) {
      this.panel = panel;
   }

   public ValidationResult validating(ValidationObject validationObject) {
      ValidationResult result = null;
      int columnIndex = panel.getColumnOfValidation(validationObject);
      switch (columnIndex) {
         case ExternalDelayTableModel.COL_MIN_DELAY:
         case ExternalDelayTableModel.COL_MAX_DELAY:
            result = panel.validateTable();
            panel.owner.getDialogContext().getNextButton().setEnabled(result == null);
            panel.owner.getDialogContext().getFinishButton().setEnabled(result == null);

            break;
         // Any other column returns null and leaves both buttons as they were.
         default:
            break;
      }
      return result;
   }
}
