/*
 * Built by CommandTaskManager.finishFailedTask when a validation task ends CANCELED; taskEnded
 * runs it after clearing the queue, and it only shows an information dialog titled with the task
 * title, notifying no listener.
 */
package ui.views.validation;

import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.utils.swing.MessageDialogs;

/**
 * Displays the tasks validation cancelled upon user request message
 */
class CancelValidationRunnable implements Runnable {
    final CommandTaskManager     processor_;
	final String title_;
	
    CancelValidationRunnable(CommandTaskManager processor, final String title) {
        processor_ = processor;
        title_ = title;
    }

	@Override
	public void run() {
		MessageDialogs.showMessage(PlanAhead.sharedInstance().getActiveMainWindow(),
				 "Command validation is cancelled upon your request.",
				 title_, JOptionPane.INFORMATION_MESSAGE);
	}
}
