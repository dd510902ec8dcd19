/*
 * Builds the content of each gadget on the MIG dashboard, choosing what to show by the gadget's
 * key. Each branch creates a panel, stores it in a package-level field of the owning
 * MigDashboardPanel so the panel's later calls can reach it, and places it in a GadgetFrame. The
 * frame is then wrapped in a GadgetPane, whose maximize and restore buttons get MaximizeAction and
 * RestoreAction. Disposal is handed to DashboardComponents.
 */
package ui.views.dashboard.mig;

import com.jidesoft.dashboard.AbstractGadget;
import com.jidesoft.dashboard.GadgetComponent;
import com.jidesoft.swing.StyledLabelBuilder;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import ui.utils.jide.OverlayPanel;
import ui.utils.jide.gadget.GadgetFrame;
import ui.utils.jide.gadget.GadgetPane;
import ui.views.hwdashboard.DashboardComponents;
import ui.views.calibration.margins.CalibrationMarginsPanel;

class DashboardGadget extends AbstractGadget {
	final MigDashboardPanel dashboard;
	DashboardGadget (MigDashboardPanel dashboard, String key, Icon free, Icon inuse) {
		super (key, free, inuse);
		this.dashboard = dashboard;
	}

	@Override
	public GadgetComponent createGadgetComponent () {
		GadgetFrame frame = new GadgetFrame (this);
		frame.getContentPane ().setLayout (new BorderLayout ());
		frame.setShowCloseButton (false);
		// Keys are compared exactly, so a key other than the three known ones yields an empty
		// frame with only the buttons wired.
		if (this.getKey ().equals ("Properties")) {
			dashboard.propertiesPanel = new MigPropertiesPanel (dashboard);
			frame.getContentPane ().add (dashboard.propertiesPanel);
		} else if (this.getKey ().equals ("Calibration and Margins")) {
			dashboard.calibrationPanel = (CalibrationMarginsPanel) DashboardComponents.createCellView (dashboard);
			// add the overlay panel
			dashboard.overlayPane = new OverlayPanel (dashboard.calibrationPanel);
			// create the overlay component
			dashboard.overlayLabel = StyledLabelBuilder
					.createStyledLabel ("{Margin analysis was not\nperformed due to calibration\nerrors caught, or an\nunsupported memory type:f:gray}");
			// add the overlay label
			dashboard.overlayPane.addOverlayComponent (dashboard.overlayLabel);

			frame.getContentPane ().add (dashboard.overlayPane);

			// The overlay is a gray styled-label message that covers the disabled calibration
			// panel when margin analysis is unavailable. Otherwise the panel is reset and the
			// overlay stays hidden.
			if (dashboard.model.isMarginAnalysisUnavailable ()) {
				// prepare to show message
				dashboard.calibrationPanel.setAllEnabled (false);
				dashboard.overlayPane.setOverlayVisible (true);
			} else {
				dashboard.calibrationPanel.reset ();
				dashboard.overlayPane.setOverlayVisible (false);
			}
		} else if (this.getKey ().equals ("Status")) {
			// The status frame cannot be expanded or collapsed, because its button is hidden and
			// both of its icons are blank.
			frame.setShowExpandButton (false);
			frame.setExpandedIcon (new ImageIcon ());
			frame.setCollapsedIcon (new ImageIcon ());
			dashboard.statusPanel = (MigStatusPanel) DashboardComponents.createChartView (dashboard);
			frame.getContentPane ().add (dashboard.statusPanel);
		}
		GadgetPane pane = new GadgetPane (frame);
		frame.getMaximizeButton ().addActionListener (new MaximizeAction (this, frame, pane));
		frame.getRestoreButton ().addActionListener (new RestoreAction (this, frame));
		return pane;
	}

	@Override
	public void disposeGadgetComponent (GadgetComponent component) {
		DashboardComponents.cleanupGadget (component);
	}
}
