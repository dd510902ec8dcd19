/*
 * Task-end listener that runs a stored callback only when the task finished with status DONE; any
 * other status skips it.
 */
package ui;

import java.awt.Toolkit;

import ui.frmwork.TaskEndListener;
import ui.data.common.TaskStatus;

class TaskEndCallback implements TaskEndListener {

    /** The callback to execute when the current task ends. */
    final Runnable callback;

    TaskEndCallback(final Runnable callable) {
        this.callback = callable;
        }

    public void endTask(final int statusCode) {
        // Flushes pending drawing before the callback so the screen is up to date when it runs.
        Toolkit.getDefaultToolkit().sync();
        if (statusCode == TaskStatus.DONE) {
            callback.run();
        }
    }

}
