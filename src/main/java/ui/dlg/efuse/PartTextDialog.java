/*
 * File chooser field for the BBR key dialog. Its createTextField override supplies a
 * ClearingTextField, so clearing the path also clears the dialog's key file state. That text field
 * reaches the dialog at event time through this object's dlg field.
 */
package ui.dlg.efuse;

import java.awt.Component;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

class PartTextDialog extends FileChooserField {
    BbrKeyDialog dlg;

    PartTextDialog(BbrKeyDialog dialog, Component theParent, String theLabel, String normal, String normalOverview, boolean defaultValue, HResource theDescription, String[] implementation) {
        super(theParent, theLabel, normal, normalOverview, defaultValue, theDescription, implementation);
        this.dlg = dialog;

    }

    @Override
    protected ResourceTextField createTextField(HResource description) {
        return new ClearingTextField(this, description);
    }

}
