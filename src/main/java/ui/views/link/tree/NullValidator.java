/*
 * Validator that createValidator installs on the link table; its validating method returns null
 * for every object it is given.
 */
package ui.views.link.tree;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class NullValidator implements Validator {
    final HardwareSioLinkTreePanel panel;

    NullValidator(HardwareSioLinkTreePanel hardwareSioLinkTreePanel) {
        this.panel = hardwareSioLinkTreePanel;
    }

    public ValidationResult validating(ValidationObject validationObject) {
        return null;
    }
}
