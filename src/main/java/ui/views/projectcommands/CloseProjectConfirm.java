/*
 * Asks the user to confirm closing the owner's project and, on agreement, hands off to
 * CloseProjectSaveWaveforms. MainWindow.checkForRunningState receives that step, and it runs here
 * directly when that check returns false.
 */
package ui.views.projectcommands;

import ui.MainWindow;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.resource.ResourceStrings;

class CloseProjectConfirm implements Runnable {
    CloseProjectConfirm(ActiveDesignView owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        String message;
        // Diskless and IP-only projects get the message without a project name.
        if(!owner.m_project.isDiskless() && !owner.m_project.isIpOnlyProject())
          message = " OK to close project '" + owner.m_project.getName() + "'?";
        else
          message = "OK to close project?";

        boolean proceed = true;
        // The CONFIRM_CLOSE_PROJECT preference defaults to true. When it is off, proceed stays
        // true and no dialog is shown.
        if (Preferences.getInstance().getPreference("CONFIRM_CLOSE_PROJECT", true)) {
            String title = "Close Project";
            String msg = "OK to close project?";

            PreferenceConfirmDialog dialog = new PreferenceConfirmDialog(owner.tab.getTopLevelFrame(),3,message,"CONFIRM_CLOSE_PROJECT",title,false,ResourceStrings.CloseProject_OK_TO_CLOSE_PROJECT);
            dialog.showDialog();

            proceed = dialog.isOK();
        }
        if (proceed) {
            Runnable saveWaveforms = new CloseProjectSaveWaveforms(this);
            // A false return from checkForRunningState leads to the waveform step running right
            // away.
            if (!MainWindow.checkForRunningState(owner.mainWindowContext, "closing", saveWaveforms)) {
                saveWaveforms.run();
            }
        }
    }

    /**
     * CloseProjectSaveWaveforms reads task and owner through this object.
     */
    final Task task;
    final ActiveDesignView owner;
}
