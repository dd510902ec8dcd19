/*
 * Shows the netlist view for elaborated designs, runnable once hasNetlist reports a netlist;
 * unlike NetlistSummaryView it is not persistent.
 */
package ui.views.commands2;

import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Netlist view.
 */
public class NetlistView extends ViewCommand {

    public NetlistView(ViewContext2 vc) {
        super(vc, ViewType.NETLIST);
    }

    @Override
    public boolean canRun() {
        return hasNetlist();
    }

    @Override
    public boolean canShow() {
        return projectTab.getDesign().isElaborated();
    }
}
