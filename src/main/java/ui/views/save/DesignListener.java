/*
 * Keeps the dialog's selectedProjects set in step with one design's checkbox. Each click adds or
 * removes that design according to the box's new state, then re-checks whether Save may stay
 * enabled.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.project.Design;
import ui.utils.swing.checkbox.ResourceCheckBox;

class DesignListener implements ActionListener {
    final ResourceCheckBox checkBox;
    final Design design;
    final SaveProjectDialog dialog;

    DesignListener(SaveProjectDialog dialog, ResourceCheckBox checkBox, Design d) {
        this.dialog = dialog;
        this.checkBox = checkBox;
        this.design = d;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (checkBox.isSelected())
            dialog.selectedProjects.add(design);
        else
            dialog.selectedProjects.remove(design);
        // Runs after the set changes, so unticking the last remaining box disables Save at once.
        dialog.updateSaveButton();
    }
}
