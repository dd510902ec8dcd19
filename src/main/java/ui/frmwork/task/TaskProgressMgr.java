/*
 * Keeps one lazily created shared manager that appends each task passed to addProgress in call
 * order. sharedInstance locks the class and addProgress the instance, so concurrent callers
 * neither build two managers nor interleave list updates.
 */
package ui.frmwork.task;

import java.util.ArrayList;
import java.util.List;

import ui.views.messages.BackgroundTask;

/**
 * Keeps the progress tasks of the Tcl tasks started from the GUI, in the order they were added.
 */
public class TaskProgressMgr {

    private static TaskProgressMgr ms_instance = null;

    private final List m_progresses = new ArrayList();

    private TaskProgressMgr() {
    }

    public static synchronized TaskProgressMgr sharedInstance() {
        if (ms_instance == null) {
            ms_instance = new TaskProgressMgr();
        }
        return ms_instance;
    }

    public synchronized void addProgress(BackgroundTask progress) {
        // Null and repeated tasks are kept as given.
        m_progresses.add(progress);
    }
}
