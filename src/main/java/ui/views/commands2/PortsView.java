/*
 * Shows the persistent ports view: visible for any non-empty design, but runnable only when the
 * floorplan tab also has ports.
 */
package ui.views.commands2;

import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Ports view.
 */
public class PortsView extends ViewCommand {

    public PortsView(ViewContext2 vc) {
        super(vc, ViewType.PORTS);
    }

    @Override
    public boolean canRun() {
        return !floorplanTab.getDesign().isEmpty() && !floorplanTab.getPorts().isEmpty();
    }

    @Override
    public boolean canShow() {
        return !floorplanTab.getDesign().isEmpty();
    }

    @Override
    protected boolean isPersistentView() {
        return true;
    }
}
