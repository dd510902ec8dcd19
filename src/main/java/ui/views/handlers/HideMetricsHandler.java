package ui.views.handlers;

import java.util.List;

import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.device.DeviceViewBase;

/**
 * Hides metrics in every device view at once; enabled while at least one view still shows metrics.
 */
public class HideMetricsHandler extends FloorplanBaseCommand {

	public HideMetricsHandler(ViewContext viewContext) {
		super(viewContext);
	}

	/**
	 * We can run this command if there is a view with shown metrics.
	 * @return boolean
	 */
	public boolean canRun() {
		for (DeviceViewBase deviceView : (List<DeviceViewBase>) view.getDeviceViews()) {
			if (deviceView.hasMetricPanels()) {
				return true;
			}
		}
		return false;
	}

	public void run() {
	    hideAllMetrics();
	}

	// hide metrics of all views
	private void hideAllMetrics() {
		// Walks every device view, not just the active one, and skips views whose metrics are
		// already hidden.
		for (DeviceViewBase deviceView : (List<DeviceViewBase>) view.getDeviceViews()) {
			if (deviceView.hasMetricPanels()) {
				deviceView.refreshAllMetrics();
			}
		}
		// Refreshes the menu so this command's enabled state is recomputed; after this pass canRun
		// returns false.
		m_mainWindow.updateMenu();
	}

	public String getHandlerName() {
		return "HideAllMetrics";
	}
}
