package ui.frmwork.str.robot;

import java.awt.AWTException;
import java.awt.Robot;

/**
 * An AWT <code>Robot</code> that ignores the <code>waitForIdle()</code>
 * method when running on Java 9 or newer.
 *
 */
class SafeIdleRobot extends Robot {

	/**
	 * Constructor
	 *
	 * @param robot The reference obtained from recording mode required to
	 *              access fields in HRobot that this class uses.
	 *
	 * @throws AWTException An error has occurred in creating a Robot.
	 */
	SafeIdleRobot(HRobot robot) throws AWTException {
		// The robot is stored only so that waitForIdle can read its m_isJava9orNewer flag at call
		// time.
		this.robot = robot;
	}

	@Override
	public synchronized void waitForIdle() {
		// When the flag is set, the call returns at once and never waits for the event queue to
		// drain.
		if (robot.m_isJava9orNewer) {
			return;
		}
		super.waitForIdle();
	}

	/** Reference to HRobot created during recording. */
	final HRobot robot;
}
