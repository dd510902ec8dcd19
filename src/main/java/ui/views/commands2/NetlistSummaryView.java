/*
 * Shows the netlist view as a persistent view for synthesized or implemented designs; it runs only
 * when hasNetlist reports a netlist, and shares ViewType.NETLIST with NetlistView.
 */
package ui.views.commands2;

import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Netlist summary view.
 */
public class NetlistSummaryView extends ViewCommand {

    public NetlistSummaryView(ViewContext2 vc) {
        super(vc, ViewType.NETLIST);
    }

    @Override
    public boolean canRun() {
        return hasNetlist();
    }

    @Override
    public boolean canShow() {
        return projectTab.getDesign().isSynthesized() || projectTab.getDesign().isImplemented();
    }

    @Override
    protected boolean isPersistentView() {
        return true;
    }
}
