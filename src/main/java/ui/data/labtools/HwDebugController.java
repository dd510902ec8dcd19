/*
 * Passes the two shutdown flags straight to static native calls. An instance holds no state, so
 * every instance sets the same native flags.
 */
package ui.data.labtools;

/**
 * The engine's hardware debug controller of a program and debug tab: the flags that tell it the
 * debug session is ending.
 */
public class HwDebugController {

	/** Marks the debug session as terminating. */
	public void setTerminating(boolean terminating) {
		lthwdatai.HWDebugController_setTerminating(terminating);
	}

	/** Marks the debug session as shutting down. */
	public void setShuttingDown(boolean shuttingDown) {
		lthwdatai.HWDebugController_setShuttingDown(shuttingDown);
	}
}
