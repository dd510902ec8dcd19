/*
 * Run by CommandTaskManager.taskEnded after a command-execution task ends CANCELED: shows an
 * information dialog titled with the task title, then calls onCancelled(false) on each non-null
 * view listener.
 */
package ui.views.validation;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.utils.swing.MessageDialogs;

/**
 * Displays the tasks cancelled upon user request message
 */
class CancelExecutionRunnable implements Runnable {
    final CommandTaskManager processor_;
	final String title_;
	
    CancelExecutionRunnable(CommandTaskManager processor, final String title) {
        processor_ = processor;
        title_ = title;
    }

	@Override
	public void run() {
		MessageDialogs.showMessage(PlanAhead.sharedInstance().getActiveMainWindow(),
													"Command execution is cancelled upon your request.",
													title_, JOptionPane.INFORMATION_MESSAGE);
		if (processor_.viewListeners != null && processor_.viewListeners.size() > 0)
		{			
			// A copy is iterated so a listener may call removeViewListener or setViewListener
			// during onCancelled without breaking the loop.
			for (ViewListener listener : new ArrayList<ViewListener>(processor_.viewListeners)) {
				if (listener != null) listener.onCancelled(false);
			}
		}
	}
}
