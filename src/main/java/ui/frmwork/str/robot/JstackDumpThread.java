package ui.frmwork.str.robot;

import ui.utils.debug.HDebugUtils;

/**
 * A thread that sleeps for a little and then executes jstack and pstack.
 *
 */
class JstackDumpThread extends Thread {

	/**
	 * Constructor to create a <code>JstackDumpThread</code>.
	 *
	 * @param robot The owning robot object.
	 */
	JstackDumpThread(HRobot robot) {
		this.robot = robot;
	}


	/**
	 * The runnable portion of the <code>JstackDumpThread</code>.
	 * Sleeps for a little and then issues a Jstack command.
	 */
	@Override
	public void run() {
		try {
			// Any interruption of this pause is swallowed, so the dump still runs, just sooner.
			Thread.sleep(250);		// Purposefully sleep some, for debug.
		} catch (Exception ex) {}

		// Yielding after the pause lets other threads run before the stack dump, so the dump shows
		// them in progress.
		Thread.yield();				// Now that we've sleep, give other threads a chance too run.

		// The robot reference is never used here; only this static utility call does the work.
		HDebugUtils.execJstackAndPstack(false);
	}


	/** Reference to HRobot created during recording. */
	final HRobot robot;
}
