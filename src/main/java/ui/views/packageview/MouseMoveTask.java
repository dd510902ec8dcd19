/*
 * Moves the system mouse pointer to a stored screen point with a new Robot; setPoint returns the
 * task so it can be passed straight to invokeAndWait.
 */
package ui.views.packageview;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.Robot;

class MouseMoveTask implements Runnable {
	private Point pointToMove = new Point();

	public MouseMoveTask setPoint(Point p) {
		pointToMove = p;
		return this;
	}
	
	@Override
	public void run() {
		try {
			Robot robot = new Robot();
			robot.setAutoDelay(10);
			robot.mouseMove(pointToMove.x, pointToMove.y);
		} catch (AWTException e) {
			e.printStackTrace();
		}
	}
}
