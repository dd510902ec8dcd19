/*
 * An action that repaints the visible part of the package view synchronously and logs the elapsed
 * time.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.swing.AbstractAction;

import ui.utils.HSystem;

/**
 * Times one full repaint of the package view and logs it.
 */
class StatusChecker extends AbstractAction {

	final PackageView2 packageViewer;

	StatusChecker(PackageView2 packageViewer, String name) {
		super(name);
		this.packageViewer = packageViewer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		long time1 = System.nanoTime();
		packageViewer.paintImmediately(packageViewer.getVisibleRect());
		long time2 = System.nanoTime();
		// Nanoseconds divided by 1e6 give milliseconds: 2,500,000 ns prints as 2.5000.
		String timeString = new DecimalFormat("0.0000").format((time2 - time1) / 1e6F);
		HSystem.out("Package view drawing : " + timeString + "ms");
	}
}
