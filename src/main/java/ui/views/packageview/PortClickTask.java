/*
 * Presses, without releasing, the left mouse button seven pixels right of and below the top-left
 * corner of the named port's row in the ports tree; MouseReleaseTask releases it later.
 */
package ui.views.packageview;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

class PortClickTask implements Runnable {
	private String portName;
	
	public PortClickTask(String portName) {
		this.portName = portName;
	}

	@Override
	public void run() {
		try {
			Robot robot = new Robot();
			robot.setAutoDelay(1);
			Point p = UiTestHelper.getPortScreenLocation(portName);
			robot.mouseMove(p.x + 7, p.y + 7);
			robot.mousePress(InputEvent.BUTTON1_MASK);
		} catch (AWTException e) {
			e.printStackTrace();
		}
	}
	
}
