/*
 * Reacts to the details section being expanded by syncing bus parameters into the panel. It then
 * updates connections unless axisNocIp is set or mcNames is empty. Collapsing does nothing.
 */
package ui.data.coregen.axinoc.connect;

import ui.data.coregen.editor.StateListener;

class DetailsToggleListener implements StateListener {
    final AxiNocPanel controller;

    DetailsToggleListener(AxiNocPanel controller) {
        this.controller = controller;
    }

    @Override
    public void stateChanged(boolean expanded, boolean propertyChanging) {
        if (!expanded) {
            return;
        }
        controller.syncBusParams();
        if (!controller.axisNocIp && !controller.mcNames.isEmpty()) {
            controller.updateConnections();
        }
    }
}
