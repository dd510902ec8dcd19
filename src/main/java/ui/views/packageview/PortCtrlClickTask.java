package ui.views.packageview;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

class PortCtrlClickTask implements Runnable {
	private String portName;
	
	public PortCtrlClickTask(String portName) {
		this.portName = portName;
	}

	@Override
	public void run() {
		try {
			Robot robot = new Robot();
			// Shift is released and Control is pressed first, so the press and release below reach the port
			// cell with only Control held.
			robot.keyRelease(KeyEvent.VK_SHIFT);
			robot.keyPress(KeyEvent.VK_CONTROL);
			Point p = UiTestHelper.getPortScreenLocation(portName);
			robot.mouseMove(p.x + 7, p.y + 7);
			robot.mousePress(InputEvent.BUTTON1_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_MASK);
			robot.keyRelease(KeyEvent.VK_CONTROL);
		} catch (AWTException e) {
			e.printStackTrace();
		}
	}
}
