/*
 * Timer callback: it drops the stored timer, then switches the progress bar to indeterminate mode
 * if a determinate task is below 100 percent, for example at 40 percent; with no status or at 100
 * nothing changes.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProgressTimeoutListener implements ActionListener {
    final TaskDialog owner;

    ProgressTimeoutListener(TaskDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.forceIndeterminateTimer = null;
        if ((owner.taskStatus != null) && owner.taskStatus.isDeterminate() && ((owner.taskStatus.getPercentComplete()) != 100)) {
            owner.waitingForIndeterminate = true;
            owner.determinate = false;
            owner.updateProgressBarMode();
        }
    }
}
