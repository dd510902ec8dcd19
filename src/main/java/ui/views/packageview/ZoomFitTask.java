/*
 * Finds the package diagram component in the package view and zooms it to fit, passing true.
 */
package ui.views.packageview;

import ui.views.ViewType;

class ZoomFitTask implements Runnable {
	@Override
	public void run() {
		PackageView2 a = (PackageView2) UiTestHelper.findComponentInView(ViewType.PACKAGE, PackageView2.class);
		a.zoomFit(true);
	}
}
