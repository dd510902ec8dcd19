/*
 * Built by CommandTaskManager.finishCommandsTask when a task ends DONE with at least one view
 * listener; it passes the task's requiresUpdate value to onDone on each non-null listener.
 */
package ui.views.validation;

import java.util.ArrayList;

/**
 * Notifies all view listeners that the tasks are done
 */
class NotifyViewListenersDoneRunnable implements Runnable {
	// Members
    final CommandTaskManager processor_;
	final boolean update_;
	
    // Constructor
    NotifyViewListenersDoneRunnable(CommandTaskManager processor, boolean update) {
        processor_ = processor;
        update_ = update;
    }

    @Override
    public void run() {
		for (ViewListener listener : new ArrayList<ViewListener>(processor_.viewListeners)) {
			if (listener != null) listener.onDone(update_);
		}
	}
}
