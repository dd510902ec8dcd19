/*
 * Runs the onDone callback only when the task ends with DONE and a callback was given.
 */
package ui.views.save;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndedListener;

class RunOnDoneListener implements TaskEndedListener {

    final Runnable onDone;
	final UnsavedChangesGuard owner;
	
	RunOnDoneListener(UnsavedChangesGuard owner, Runnable onDone) {
		this.owner = owner;
		this.onDone = onDone;
	}

    @Override
    public void taskEnded(int status)
    {
        if (status == TaskStatus.DONE && onDone != null)
        {
            onDone.run();
        }
    }
}
