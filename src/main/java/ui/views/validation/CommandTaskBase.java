package ui.views.validation;

import java.util.ArrayList;

import ui.dlg.timing.constraint.ValidationMessageDialog;
import ui.utils.Strings;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.BackgroundTask;
import ui.views.messages.MessageListener;
import ui.views.messages.MessageDialog2;
import ui.views.save.ContentView;
import ui.views.save.PlanAheadTab;

/**
 * The base class for all the Tasks involved in executing and validating SDC Commands
 */
public abstract class CommandTaskBase extends BackgroundTask {
    /**
     * The result of showing a message dialog in this task: one
     * of the MessageDialog2.RESULT_XXX flags
     */
    protected int dialogResult = MessageDialog2.RESULT_CONTINUE;
    
	/**
	 * @see BackgroundTask#getUserPreference()
	 */
	@Override
	public String getUserPreference() {
		return "";
	}

    /**
     * @see BackgroundTask#createMsgListener
     */        
    @Override
    protected MessageListener createMsgListener(boolean ignoreGlobalSuppressDialogs) {
    	// Every command task collects messages with the all-severity listener, whatever flag is
    	// passed.
    	return new ValidationMessageListener();
    }

    /**
     * @see BackgroundTask#addMsgListener
     */        
    @Override
    public void addMsgListener(boolean ignoreGlobalSuppressDialogs) {
    	super.addMsgListener(ignoreGlobalSuppressDialogs);
    }
    
    /**
     * Returns true if the listener holds messages of one of the severities in the given mask
     * @param severity The mask of message severities
     */
    public boolean shouldShowMessage(byte severity) {
    	// Each check requires every bit of that severity's mask to be set in the argument, not
    	// just any overlap; the first matching severity that has messages returns true.
    	if ((severity & MessageSeverity.all.getMask()) == MessageSeverity.all.getMask() &&
    		m_msgListener.hasAnyMessages()) return true;
		if ((severity & MessageSeverity.info.getMask()) == MessageSeverity.info.getMask() &&
			m_msgListener.hasInfoMessages()) return true;
    	if ((severity & MessageSeverity.critical_warning.getMask()) == MessageSeverity.critical_warning.getMask() &&
    		m_msgListener.hasCriticalWarningMessages()) return true;
    	if ((severity & MessageSeverity.error.getMask()) == MessageSeverity.error.getMask() &&
    		m_msgListener.hasErrorMessages()) return true;
    	if ((severity & MessageSeverity.advisory.getMask()) == MessageSeverity.advisory.getMask() &&
    		m_msgListener.hasAdvisoryMessages()) return true;
    	if ((severity & MessageSeverity.warning.getMask()) == MessageSeverity.warning.getMask() &&
    		m_msgListener.hasWarningMessages()) return true;
    	return false;
    }

    /**
     * @see BackgroundTask#showMessages(PlanAheadTab)
     */    
 	@Override
 	public void showMessages(PlanAheadTab parentView) {
 		// No dialog is shown when nothing was collected, and dialogResult then keeps its earlier
 		// value.
 		if (m_msgListener.hasAnyMessages()) {
 			ValidationMessageDialog dialog = createMessageDialog(parentView, null);
 			dialog.showDialog();
 			// The user's choice is stored so callers can read it after the dialog closes.
 			dialogResult = dialog.getDialogResult();
 		}
    }

    /**
     * @see BackgroundTask#showMessages(PlanAheadTab,String)
     */    
    @Override
    public void showMessages(PlanAheadTab parentView, String message) {
 		if (m_msgListener.hasAnyMessages()) {
 			ValidationMessageDialog dialog = createMessageDialog(parentView, message);
 			dialog.showDialog();
 			dialogResult = dialog.getDialogResult();
 		}
    }
    
    /**
     * Creates a message dialog to display to the user
     * @param parentView The parent view
     * @param message An optional main message to show to the user before all the rest
     */
    protected ValidationMessageDialog createMessageDialog(ContentView parentView, String message) {
    	ValidationMessageDialog dialog;
    	// A null or invalid message selects the constructor without a leading message.
    	if (Strings.isValid(message)) { 
    		dialog = new ValidationMessageDialog(parentView.getTopLevelFrame(),
    										 parentView,
    										 m_msgListener,
    										 getTaskTitle(), message);
    	}
    	else {
    		dialog = new ValidationMessageDialog(parentView.getTopLevelFrame(),
    										 	 parentView,
    										 	 m_msgListener,
    										 	 getTaskTitle());
    	}
    	return dialog;
    }

	/**
	 * Returns the list of commands that failed during the task execution, if any.
	 * Return NULL if there are no errors.
	 * @return The list of commands that failed during the task execution
	 */
	public abstract ArrayList getFailedCommands();
    
	/**
	 * Returns true if the listeners should update after this task
	 * @return True if the listeners should update after this task.
	 */
	public abstract boolean requiresUpdate();

	/**
	 * Returns true if there are error or warning messages
	 * @return True if there are error or warning messages.
	 */
	public abstract boolean hasErrorsOrWarnings();

	/**
	 * Returns true if there are non-error messages
	 * @return True if there are non-error messages.
	 */
	public abstract boolean hasNonErrorMessages();
}
