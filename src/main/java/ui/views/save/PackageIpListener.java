/*
 * Keeps the dialog's selectedIpPackages set in step with one IP package checkbox. Each click adds
 * or removes that definition according to the box's new state, then refreshes the Save button.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.coregen.IPComponentDefinition;
import ui.utils.swing.checkbox.ResourceCheckBox;

class PackageIpListener implements ActionListener {
    final ResourceCheckBox checkBox;
    final IPComponentDefinition ipPackage;
    final SaveProjectDialog dialog;

    PackageIpListener(SaveProjectDialog dialog, ResourceCheckBox checkBox, IPComponentDefinition ipPackage) {
        this.dialog = dialog;
        this.checkBox = checkBox;
        this.ipPackage = ipPackage;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (checkBox.isSelected())
            dialog.selectedIpPackages.add(ipPackage);
        else
            dialog.selectedIpPackages.remove(ipPackage);
        // Must follow the set update, because Save's enabled state depends on whether any
        // selection remains after this change.
        dialog.updateSaveButton();
    }
}
