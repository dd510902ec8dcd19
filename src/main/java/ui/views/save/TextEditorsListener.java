/*
 * Copies the text-editors checkbox state into the dialog's textEditorsChecked flag on every click.
 * It then refreshes Save, which stays enabled only while some selection remains.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

class TextEditorsListener implements ActionListener {
    final ResourceCheckBox checkBox;
    final SaveProjectDialog dialog;

    TextEditorsListener(SaveProjectDialog dialog, ResourceCheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.textEditorsChecked = checkBox.isSelected();
        dialog.updateSaveButton();
    }
}
