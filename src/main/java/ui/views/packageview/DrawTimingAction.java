/*
 * Measures package view redraw speed by drawing every object 1000 times into an off-screen
 * translucent image the size of the viewer. It then logs the average time per draw and the time of
 * the first draw.
 */
package ui.views.packageview;

import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.swing.AbstractAction;

import ui.utils.HSystem;

/** action to test Package View redraw speed */
class DrawTimingAction extends AbstractAction {

	final PackageView2 packageView;

	DrawTimingAction(PackageView2 view, String text) {
		super(text);
		packageView = view;
	}

	public void actionPerformed(ActionEvent e) {
		Graphics2D g = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getDefaultScreenDevice().getDefaultConfiguration()
				.createCompatibleImage(packageView.owner.packageViewer.getWidth(),
						packageView.owner.packageViewer.getHeight(),
						Transparency.TRANSLUCENT).createGraphics();
		long n = 1000, firstTime = 0, leftTime = System.nanoTime();
		for (int i = 0; i < n; i++) {
			packageView.drawAllObjects(g);
			// The time stamp after the first pass separates the first draw, which may carry
			// one-time setup costs, from the rest.
			if (i == 0) {
				firstTime = System.nanoTime();
			}
		}
		long rightTime = System.nanoTime();
		DecimalFormat df = new DecimalFormat("0.0000");
		// Total nanoseconds divided by n times 1,000,000 gives milliseconds per draw; for example,
		// 2,000,000,000 ns over 1000 draws prints 2.0000ms.
		HSystem.out("Average elapsed time to draw PV " + n + " times: "
				+ df.format((float) (rightTime - leftTime) / (n * 1000000))
				+ "ms");
		HSystem.out("Time for first PV draw: : "
				+ df.format((firstTime - leftTime) / 1000000f) + "ms");
	}
}
