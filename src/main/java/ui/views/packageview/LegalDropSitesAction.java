/*
 * Times how long a fresh TermPlace takes to find legal drop sites for the Signal objects in the
 * owner's floorplan selection, then logs the site count, the port count and the elapsed
 * milliseconds.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.util.Collection;

import javax.swing.AbstractAction;

import ui.data.place.TermPlace;
import ui.data.signal.Signal;
import ui.utils.HSystem;

class LegalDropSitesAction extends AbstractAction {

	final PackageView2 packageViewer;

	LegalDropSitesAction(PackageView2 packageViewer, String name) {
		super(name);
		this.packageViewer = packageViewer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Collection ports = ((this.packageViewer.owner).floorplan.getSelection()).getOfClass(Signal.class);
		// The clock starts after the selection is gathered, so only TermPlace construction and the
		// site search are timed.
		long time1 = System.nanoTime();
		TermPlace tpa = new TermPlace((this.packageViewer.owner).floorplan);
		Collection leagalSites = tpa.getPlaceableSites(ports);
		long time2 = System.nanoTime();
		// Nanoseconds divided by 1e6 give milliseconds, so 2,500,000 ns becomes 2.5 and is printed
		// as "2.5000".
		float timeFloat = (time2 - time1) / 1e6F;
		String timeString = new DecimalFormat("0.0000").format(timeFloat);
		HSystem.out("TermPlaceApi found " + leagalSites.size() + " legal drop sites " + "for " + ports.size()
				+ " ports : " + timeString + "ms");
	}
}
