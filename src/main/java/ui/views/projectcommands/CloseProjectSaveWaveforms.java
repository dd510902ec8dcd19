/*
 * Last step of the close flow. It saves and closes all waveforms, then runs the close task in the
 * project context if possible. It falls back to the design context, and to a TaskDialog when
 * neither context is available.
 */
package ui.views.projectcommands;

import ui.dlg.common.TaskDialog;

class CloseProjectSaveWaveforms implements Runnable {
    CloseProjectSaveWaveforms(CloseProjectConfirm confirm) {
        this.confirm = confirm;
    }

    @Override
    public void run() {
        // A false result stops here, so the close task never runs.
        if (!confirm.owner.mainWindowContext.getPlanAheadTab().saveAndCloseAllWaveforms()) {
            return;
        }

        if ( confirm.owner.mainWindowContext.getPlanAheadTab().canRunInProject()) {
            // If running in the project returns false, the same task is run in the design context
            // instead.
            if (!confirm.owner.mainWindowContext.getPlanAheadTab().runTaskInProject(confirm.task, false, false, false, false)){
                confirm.owner.mainWindowContext.getPlanAheadTab().runTaskInDesign(true, confirm.task, true, false);
            }
        } else if (confirm.owner.mainWindowContext.getPlanAheadTab().canRunInDesign()) {
            confirm.owner.mainWindowContext.getPlanAheadTab().runTaskInDesign(true, confirm.task, true, false);
        } else {
            new TaskDialog(confirm.owner.tab.getTopLevelFrame(), confirm.task, false).startLongTask();
        }
    }

    final CloseProjectConfirm confirm;
}
