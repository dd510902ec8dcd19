package ui.views.timing.constraints2;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class SetInputJitterValidator implements Validator
{
    final SetInputJitterTablePanel panel;

    SetInputJitterValidator(SetInputJitterTablePanel panel)
    {
        this.panel = panel;
    }

    /**
     * Look up column identifier in input validationObject and validate
     * its input values.
     *
     * @param validationObject object to validate
     * @return null if the column is not validated
     */
    public ValidationResult validating(ValidationObject validationObject)
    {
        ValidationResult vr = null;
        switch (panel.getValidationColumn(validationObject))
        {
            case SetInputJitterTableModel.INPUT_JITTER_COLUMN:
                vr = panel.validateNonNegativeInput();
                break;
        }
        return vr;
    }
}
