/*
 * Menu command that shows the simulation stacks view; canShow needs the tab to be a SimulationView
 * whose simulation allows the call-stack feature, and the type check guards the cast.
 */
package ui.views.menu.simulation;

import ui.views.simulation.SimulationView;
import ui.views.ViewType;
import ui.views.commands.menu.ShowViewCommand;
import ui.views.ViewContext2;

public class SimulationStacksView extends ShowViewCommand {

  public SimulationStacksView(ViewContext2 viewContext2) {
    super(viewContext2, ViewType.SIMULATION_STACKS);
  }

  @Override
  public boolean canRun() {
    return true;
  }

  @Override
  public boolean canShow() {
    return projectTab instanceof SimulationView && ((SimulationView)projectTab).getSimulation().canUseCallStackFeature();
  }

}
