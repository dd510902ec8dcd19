/*
 * Counts running validation tasks. add raises the count and subscribes to the task, each ended
 * task lowers it, and isFinished is true once the count is back at zero.
 */
package ui.dlg.timing.constraint;

import ui.frmwork.TaskEndedListener;
import ui.views.validation.CommandTask;

/**
 * The validation tasks an apply of RenameAutoDerivedClockDialog has started. Added before the
 * dialog listens to a task, so the queue counts the task as ended before the dialog hears of it.
 */
class CommandQueue implements TaskEndedListener {
    /**
     * Number of added tasks that have not yet ended.
     */
    private int pending;

    void clear() {
        // Resets only the count; tasks added before stay subscribed and still report when they
        // end.
        pending = 0;
    }

    void add(CommandTask task) {
        pending++;
        task.addTaskListener(this);
    }

    @Override
    public void taskEnded(int status) {
        // Never lowered below zero, as when a task added before clear ends afterwards.
        if (pending > 0) {
            pending--;
        }
    }

    /**
     * True when no queued validation task is still running.
     */
    boolean isFinished() {
        return pending == 0;
    }
}
