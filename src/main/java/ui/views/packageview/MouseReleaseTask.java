/*
 * Moves the pointer to a stored screen point and releases the left button there, ending the press
 * made by PortClickTask; setPoint returns the task for chaining.
 */
package ui.views.packageview;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

class MouseReleaseTask implements Runnable {
	private Point pointToRelease = new Point();

	public MouseReleaseTask setPoint(Point p) {
		pointToRelease = p;
		return this;
	}
	
	@Override
	public void run() {
		try {
			Robot robot = new Robot();
			robot.setAutoDelay(1);
			robot.mouseMove(pointToRelease.x, pointToRelease.y);
			robot.mouseRelease(InputEvent.BUTTON1_MASK);
		} catch (AWTException e) {
			e.printStackTrace();
		}
	}
}
