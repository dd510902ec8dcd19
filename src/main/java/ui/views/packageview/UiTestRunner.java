/*
 * Runs the scripted package view test on a background thread, posting every UI step to the event
 * thread with invokeAndWait so each finishes before the next starts. It shows and refreshes views,
 * selects and Ctrl-clicks the wbClk port, waits, zooms to fit, presses on the port and drags that
 * press around the diagram's corners and center lines before releasing it at the screen origin.
 * Whatever happens, the elapsed time is printed and any secondary loop opened by
 * UiTestHelper.startTest is exited.
 */
package ui.views.packageview;

import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import ui.utils.HSystem;

class UiTestRunner extends Thread {
	@Override
	public void run() {
		long t1 = 0;
		try {
			t1 = System.nanoTime();
			HSystem.out("start test");
			SwingUtilities.invokeAndWait(UiTestHelper.showPackageViewTask);
			SwingUtilities.invokeAndWait(UiTestHelper.refreshViewTask);
			SwingUtilities.invokeAndWait(UiTestHelper.selectPortTask);
			SwingUtilities.invokeAndWait(UiTestHelper.ctrlClickPortTask);
			Thread.sleep(2000);
			SwingUtilities.invokeAndWait(UiTestHelper.zoomFitTask);
			SwingUtilities.invokeAndWait(UiTestHelper.clickPortTask);
			Point p0 = UiTestHelper.getPortScreenLocation("wbClk");
			// The drag starts 5 pixels into the port cell, next to the press made at offset 7 by
			// PortClickTask.
			p0.translate(5, 5);
			Rectangle diagramRect = UiTestHelper.getDiagramScreenBounds();
			Point p1 = new Point(diagramRect.x, diagramRect.y);
			Point p2 = new Point(diagramRect.x+diagramRect.width, diagramRect.y);
			Point p3 = new Point(diagramRect.x+diagramRect.width, diagramRect.y+diagramRect.height);
			Point p4 = new Point(diagramRect.x, diagramRect.y+diagramRect.height);
			// p1 to p4 are the diagram corners clockwise from top-left, p5 its center, and p6 to
			// p9 the middles of the bottom, top, left and right edges; for example, bounds
			// (100,50,200,100) give p5 (200,100), p6 (200,150) and p8 (100,100).
			Point p5 = new Point(diagramRect.x+diagramRect.width/2, diagramRect.y+diagramRect.height/2);
			Point p6 = new Point(p5.x, p5.y+diagramRect.height/2);
			Point p7 = new Point(p5.x, p5.y-diagramRect.height/2);
			Point p8 = new Point(p5.x-diagramRect.width/2, p5.y);
			Point p9 = new Point(p5.x+diagramRect.width/2, p5.y);
			
			UiTestHelper.dragMouse(p0, p1);
			UiTestHelper.dragMouse(p1, p3);
			UiTestHelper.dragMouse(p3, p4);
			UiTestHelper.dragMouse(p4, p2);
			UiTestHelper.dragMouse(p2, p1);
			UiTestHelper.dragMouse(p1, p4);
			UiTestHelper.dragMouse(p4, p8);
			UiTestHelper.dragMouse(p8, p9);
			UiTestHelper.dragMouse(p9, p7);
			UiTestHelper.dragMouse(p7, p6);
			UiTestHelper.dragMouse(p6, p8);
			UiTestHelper.dragMouse(p8, p7);
			UiTestHelper.dragMouse(p7, p5);
			// The drag ends at the screen origin (0,0), where the next line releases the button.
			UiTestHelper.dragMouse(p5, new Point());
			SwingUtilities.invokeAndWait(UiTestHelper.releaseMouseTask.setPoint(new Point()));
		} catch (InvocationTargetException | InterruptedException e) {
			e.printStackTrace();
		} finally {
			// t1 is reused to hold the elapsed nanoseconds, divided by one million for
			// milliseconds; the loop is then exited and cleared so startTest's caller resumes.
			HSystem.out("done: elapsed time " + ((t1 = System.nanoTime() - t1)/(1000*1000)) + " ms");
			if (UiTestHelper.secondaryLoop != null) {
				UiTestHelper.secondaryLoop.exit();
				UiTestHelper.secondaryLoop = null;
			}
		}
	}
}
