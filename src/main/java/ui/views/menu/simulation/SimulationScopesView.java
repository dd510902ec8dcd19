/*
 * Menu command that shows the simulation scopes view; it can always run and is shown only when the
 * project tab is a SimulationView.
 */
package ui.views.menu.simulation;

import ui.views.simulation.SimulationView;
import ui.views.ViewType;
import ui.views.commands.menu.ShowViewCommand;
import ui.views.ViewContext2;

public class SimulationScopesView extends ShowViewCommand {

  public SimulationScopesView(ViewContext2 viewContext2) {
    super(viewContext2, ViewType.SIMULATION_SCOPES);
  }

  @Override
  public boolean canRun() {
    return true;
  }

  @Override
  public boolean canShow() {
    return projectTab instanceof SimulationView;
  }
}
