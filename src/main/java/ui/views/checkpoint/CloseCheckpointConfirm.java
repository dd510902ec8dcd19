/*
 * Runs after the close command's unsaved-changes check. It asks the user to confirm the close
 * unless the CONFIRM_CLOSE_PROJECT preference is off, then saves and closes all waveforms and
 * starts the close task. The task runs in the project if that is possible, else in the design,
 * else in its own task dialog.
 */
package ui.views.checkpoint;

import java.io.File;

import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.resource.ResourceStrings;

class CloseCheckpointConfirm implements Runnable
{
    final CloseCheckpointCommand owner;
    final Task task;
    
    CloseCheckpointConfirm(CloseCheckpointCommand owner, Task task) {
        this.owner = owner;
        this.task = task;
    }
    
    public void run() {
        final String shortText = " OK to close checkpoint '" + new File(owner.m_project.getCurrentDesignSession().getDesignPath()).getName() + "'?";
        
        boolean doClose = true;
        // The preference defaults to true, so the prompt appears unless it has been turned off;
        // with it off, doClose stays true.
        if (Preferences.getInstance().getPreference("CONFIRM_CLOSE_PROJECT", true)) {
            PreferenceConfirmDialog dlg = new PreferenceConfirmDialog(owner.tab.getTopLevelFrame(), 3, 
                shortText, 
                "CONFIRM_CLOSE_PROJECT", 
                "Close Checkpoint", false, ResourceStrings.CloseCheckpoint_OK_TO_CLOSE_CHECKPOINT);
            dlg.showDialog();
            doClose = dlg.isOK();
        }
        if (doClose) {
            // If saving and closing the waveforms returns false, the close is abandoned and the
            // task never starts.
            if (!owner.projectTab.getPlanAheadTab().saveAndCloseAllWaveforms()) {
                return;
            }
            
            // start the task
            if (owner.projectTab.getPlanAheadTab().canRunInProject()) {
                owner.projectTab.getPlanAheadTab().runTaskInProject(task, false, false, false, false);
            }
            else if (owner.projectTab.getPlanAheadTab().canRunInDesign()) {
                owner.projectTab.getPlanAheadTab().runTaskInDesign(true, task, false, false);
            }
            else {
                new TaskDialog(owner.tab.getTopLevelFrame(), task, false).startLongTask();
            }
        }
    }
}
