package ui.views.validation;

import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.MessageListener;

/**
 * Listens to all messages produced while commands are processed
 */
public class ValidationMessageListener extends MessageListener {

	// Register the message listener and get all messages
	public ValidationMessageListener() {
        // The mask is widened to every severity so that infos and advisories are also kept for the
        // dialog.
        super(false);
        setLevelMask(MessageSeverity.all.getMask());
    }

    /**
     * Returns true if there are errors or warnings during command validation
     */
    public boolean hasErrorsOrWarnings() {
        // Advisories and info messages do not count here, so they never make a task fail.
        return hasErrorMessages() || hasWarningMessages() || hasCriticalWarningMessages();
    }

}
