package ui.views.validation;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.utils.swing.MessageDialogs;

/**
 * Notifies all listeners that the validation has completed and
 * displays the success message if the task produced no messages.
 */
class ValidationSuccessRunnable implements Runnable {
    final CommandTaskManager processor_;
    final CommandTask task_;
	
    ValidationSuccessRunnable(CommandTaskManager processor, CommandTask task) {
        processor_ = processor;
        task_ = task;
    }

	@Override
	public void run() {
		for (CommandListener listener : (ArrayList<CommandListener>)processor_.commandListeners) {
			if (listener != null) listener.notifyFinished();
		}
		// The success dialog appears only when the task produced no messages at all, so the
		// message dialog and this one never both appear.
		if (!task_.hasErrorMessages() && !task_.hasNonErrorMessages() ) {
			final String title = task_.getTaskTitle();
			MessageDialogs.showMessage(PlanAhead.sharedInstance().getActiveMainWindow(),
										"Command validation completed successfully.",
										title, JOptionPane.INFORMATION_MESSAGE);	
		}
	}
}
