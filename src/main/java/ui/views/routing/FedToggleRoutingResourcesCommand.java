/*
 * Toggles the display of routing resources in a device view of the floorplan editor. Whether
 * routing is available is read from the device oracle once, at construction. Together with the
 * type of the active view, it decides whether the command is shown.
 */
package ui.views.routing;

import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.device.DeviceViewBase;
import ui.views.fededitor.FedEditor;

public class FedToggleRoutingResourcesCommand extends FloorplanBaseCommand {
	
	/**
	 * Assigned only in the constructor, so it stays false when the floorplan has no device oracle
	 * and is never updated later.
	 */
	private boolean routingResourcesEnabled = false;

	public FedToggleRoutingResourcesCommand(ViewContext viewContext) {
		super(viewContext);	
		if (getFloorplan().getDeviceOracle().hasDeviceOracle())
			routingResourcesEnabled = floorplanTab.getDeviceOracle().isRoutingEnabled();
	}


	@Override
	public boolean canRun() {
		return true;
	}
	@Override
	public boolean canShow() {
		return routingResourcesEnabled && getActiveView() instanceof DeviceViewBase;
	}

	@Override
	public String getHandlerName() {
		return "FedToggleRoutingResourcesCmdHandler";
	}


	@Override
	public void run() {
		toggleRoutingResources();
	}
	@Override
	public boolean requiresTcl() {
		return false;
	}

	/**
	 * Toggles routing resources in the active device view, or in the floorplan's view otherwise.
	 */
	private void toggleRoutingResources() {
		DeviceViewBase activeView;
		// A DEVICE-type active view is used directly. Otherwise the floorplan tab's first device
		// view is used, and if there is none the toggle is skipped.
		if (getActiveView().getViewType() == ViewType.DEVICE)
			activeView = (DeviceViewBase)getActiveView();
		else {
			activeView = floorplanTab.getFirstDeviceView();
		}
		if (activeView == null)
			return;
		FedEditor fedEditor = activeView.getBaseCanvas();
		// Routing is refreshed before the toggle only when the view has routing.
		if (activeView.hasRouting())
			fedEditor.refreshRouting();
		fedEditor.toggleRoutingResources();
	}

}
