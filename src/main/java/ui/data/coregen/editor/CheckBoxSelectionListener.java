/*
 * Keeps the dialog's set of modified parameter names in step with one check box: each action adds
 * the bound name when the box is selected and removes it when it is cleared.
 */
package ui.data.coregen.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

class CheckBoxSelectionListener implements ActionListener {
    final ResourceCheckBox checkBox;
    final String paramName;
    final SavePresetDialog2 dialog;

    CheckBoxSelectionListener(SavePresetDialog2 dialog,
            ResourceCheckBox checkBox, String paramName) {

        this.dialog = dialog;
        this.checkBox = checkBox;
        this.paramName = paramName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The selection is read when the action fires, so it is the state after the click.
        if (checkBox.isSelected()) {
            dialog.modifiedParams.add(paramName);
        } else {
            dialog.modifiedParams.remove(paramName);
        }
    }
}
