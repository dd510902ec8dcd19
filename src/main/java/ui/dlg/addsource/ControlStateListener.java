/*
 * Keeps the run-location controls of SimpleOutputProductDialog in step with the radio buttons on
 * each action: the job count selector follows the local-host choice, and the Apply button, when
 * present, follows isModified.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.common.ProjectSettings;
import ui.utils.HSystem;

class ControlStateListener implements ActionListener {
    final SimpleOutputProductDialog dialog;

    ControlStateListener(SimpleOutputProductDialog dlgGen) {
        this.dialog = dlgGen;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.dialog.jobCountSelector.setEnabled(this.dialog.localHostRadio.isSelected());
        if (HSystem.isLinux()) {
            this.dialog.remoteConfigButton.setEnabled(this.dialog.remoteHostsRadio.isSelected());
            // The LSF button is only touched when the project setting enables LSF runs.
            if (ProjectSettings.isEnableLsfForRuns()) {
                this.dialog.lsfConfigButton.setEnabled(this.dialog.lsfRadio.isSelected());
            }
        }
        if (this.dialog.getApplyButton() != null) {
            this.dialog.getApplyButton().setEnabled(this.dialog.isModified());
        }
    }
}
