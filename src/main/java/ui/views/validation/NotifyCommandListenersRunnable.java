/*
 * Built by CommandTaskManager.finishValidateTask when a task failed or has errors or warnings and
 * has a first failed Constraint; taskEnded runs it after resetting the manager, passing that
 * constraint and the task's requiresUpdate flag to each non-null command listener.
 */
package ui.views.validation;

import java.util.ArrayList;

import ui.data.timing.sdc.Constraint;

/**
 * Notifies the command listeners that the current execution has failed
 */
class NotifyCommandListenersRunnable implements Runnable {
	// Members
    final CommandTaskManager processor_;
	final Constraint command_;
	final boolean update_;
	
	
    // Constructor
    NotifyCommandListenersRunnable(CommandTaskManager processor,
    						       final Constraint command,
								   final boolean update) {
        processor_ = processor;
        command_ = command;
        update_ = update;
    }

    @Override
    public void run() {
		for (CommandListener listener : (ArrayList<CommandListener>)processor_.commandListeners) {
			if (listener != null) listener.notifyItemChanged(command_, update_);
		}
	}
}
