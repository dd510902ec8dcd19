/*
 * Window menu entry with no behavior of its own: the constructor passes the ViewContext2 to
 * SimulationScopesView, which does all the work.
 */
package ui.views.commands.windows.simulation;

import ui.views.ViewContext2;

/**
 * Window menu command that shows the simulation scopes; see ui.views.menu.simulation.SimulationScopesView.
 */
public class SimulationScopesWindowCommand extends ui.views.menu.simulation.SimulationScopesView {

    public SimulationScopesWindowCommand(ViewContext2 context) {
        super(context);
    }
}
