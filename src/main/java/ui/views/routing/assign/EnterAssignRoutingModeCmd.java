/*
 * Enters assign routing mode by setting the active device canvas's routing filter to the single
 * selected net. It is shown only when the selection holds nets only, singleNet yields a net,
 * routing is enabled, the view is not already in the mode and the route API accepts the net. A
 * failure while entering exits the mode again and logs the exception.
 */
package ui.views.routing.assign;

import ui.data.ahier.AHNet;
import ui.data.ObjectType;
import ui.utils.HSystem;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.device.DeviceViewBase;
import ui.views.fededitor.FedEditor;
import ui.views.fed.util.FedUtils;

/**
 *  Enters the assign routing mode for a selected net.
 */
public class EnterAssignRoutingModeCmd extends FloorplanBaseCommand {

    public EnterAssignRoutingModeCmd(ViewContext model) {
        super(model);
    }

    @Override
    public boolean canRun() {
        return m_app.hasProject();
    }

    @Override
    public boolean canShow() {
        if (!FedUtils.canRunFedTab(this, true, true, false))
            return false;

        if (!getFloorplan().getSelection().containsOnlyKind(ObjectType.NET, true))
            return false;

        // The cast assumes that canRunFedTab only passes when the active view is a DeviceViewBase.
        DeviceViewBase routingView = (DeviceViewBase) getActiveView();
        AHNet selectedNet = FedUtils.singleNet(getSelection(), true);
        // The short-circuit order keeps canAssignRouting from ever receiving a null net.
        return routingView.isRoutingEnabled() && !routingView.isAssignRoutingMode() && selectedNet != null && m_viewContext.getRouteApi().canAssignRouting(selectedNet);
    }

    @Override
    public String getHandlerName() { return "FedEnterAssignRoutingModeCmdHandler"; }

    @Override
    public void run() {
        try {
            enterAssignRoutingMode();
        } catch (Exception e) {
            // Exiting after any exception returns the canvas from assign routing mode; the
            // exception is only passed to HSystem.debug, not shown to the user.
            FedEditor routingView = m_viewContext.getActiveDeviceView(true).getBaseCanvas();
            routingView.exitAssignRoutingMode();
            HSystem.debug(e);
        }
    }

    private void enterAssignRoutingMode() {
        DeviceViewBase routingView = m_viewContext.getActiveDeviceView(true);
        routingView.getBaseCanvas().setRoutingFilter(FedUtils.singleNet(getSelection(), true));
    }
}
