/*
 * Don't Save handler. Unless a long task is running, it empties both selection sets and clears
 * both flags so nothing is saved. It then marks the dialog discarded and closes it through the OK
 * path.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class DontSaveListener implements ActionListener {
    final SaveProjectDialog dialog;

    DontSaveListener(SaveProjectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (HSystem.checkLongTaskRunning(dialog))
            return;
        dialog.selectedProjects.clear();
        dialog.selectedIpPackages.clear();
        dialog.textEditorsChecked = false;
        dialog.extraSelected = false;
        dialog.discarded = true;
        dialog.onOK();
    }
}
