package ui.frmwork.debug;

import de.concept.nlview.NlviewException;

import ui.frmwork.COutOfMemoryException;
import ui.frmwork.CommandFailedException;
import ui.utils.HSystem;
import ui.utils.debug.ExceptionListener;
import ui.utils.debug.HDebugUtils;

/**
 * Receives caught exceptions. Registered by the message manager, so that
 * information on errors is posted as error messages as well.
 */
class ExceptionHandler implements ExceptionListener {

	final MessageManager owner;

	ExceptionHandler(MessageManager _owner) {
		owner = _owner;
	}
	
	/**
	 * Skipped exceptions are still passed on to other listeners. Only posting them as error
	 * messages is suppressed.
	 */
	@Override
    public void exceptionCaught(java.lang.Exception e) {

		// these exceptions are never reported to the user
		if ((e instanceof CommandFailedException) || (e instanceof COutOfMemoryException)
				|| (e instanceof NlviewException)
				|| HSystem.isRegressionOrRobotMode() ||
				HDebugUtils.isSluggishGuiIE(e)) {
			return;
		} else {
			final String str = HDebugUtils.createExceptionOneLiner(e, true);
			// The first argument becomes the message source, and the one-liner is the message
			// text.
			MessageManager.getInstance().error("*** Exception: %s", str);
		}
	}
}
