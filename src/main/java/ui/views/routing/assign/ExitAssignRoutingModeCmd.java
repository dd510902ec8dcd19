/*
 * Leaves assign routing mode, preferring the active device view and otherwise the first device
 * view found in that mode. It is shown only when the active view, cast to DeviceViewBase, is
 * already in the mode.
 */
package ui.views.routing.assign;

import java.util.Iterator;

import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.device.DeviceViewBase;
import ui.views.fed.util.FedUtils;

/**
 * Exits the assign routing mode.
 */
public class ExitAssignRoutingModeCmd extends FloorplanBaseCommand {

    public ExitAssignRoutingModeCmd(ViewContext model) {
        super(model);
    }

    @Override
    public boolean canRun() {
        return m_app.hasProject();
    }

    @Override
    public boolean canShow() {
        if (!FedUtils.canRunFedTab(this, false, true, false))
            return false;
        DeviceViewBase routingView = (DeviceViewBase) getActiveView();
        return routingView.isAssignRoutingMode();
    }

    @Override
    public String getHandlerName() { return "FedExitAssignRoutingModeCmdHandler"; }

    @Override
    public void run() {
        exitAssignRoutingMode();
    }

    private void exitAssignRoutingMode() {
        DeviceViewBase routingView = m_viewContext.getActiveDeviceView(true);
        // With no active device view, nothing is exited, even if another view is in the mode.
        if (routingView == null)
            return;

        if (!routingView.isAssignRoutingMode()) {
            // If no view is in the mode, routingView stays the active view and
            // exitAssignRoutingMode is still called on its canvas.
            for (Iterator it = m_viewContext.getDeviceViews().iterator(); it.hasNext();) {
                DeviceViewBase dView = (DeviceViewBase) it.next();
                if (dView.isAssignRoutingMode()) {
                    routingView = dView;
                    break;
                }
            }
        }
        routingView.getBaseCanvas().exitAssignRoutingMode();
    }
}
