/*
 * Text field that, when its resource hook runs and its text is not valid by Strings.isValid,
 * clears the BBR key dialog's key file, its last key path, and refreshes its DPA state.
 */
package ui.dlg.efuse;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.textfield.ResourceTextField;

class ClearingTextField extends ResourceTextField {
    PartTextDialog dlg;

    ClearingTextField(PartTextDialog partTextDialog, HResource description) {
        super(description);
        this.dlg = partTextDialog;
    }

    @Override
    public void onResourceHook() {
        if (!Strings.isValid(getText())) {
            dlg.dlg.keyModel.setFile("");
            dlg.dlg.lastKeyPath = "";
            dlg.dlg.refreshDpaState();
        }

    }


}
