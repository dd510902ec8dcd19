/*
 * Menu command that shows or hides the protocol instances view; it can always run, and canShow is
 * true only when the project tab is a SimulationView.
 */
package ui.views.menu.simulation;

import ui.views.simulation.SimulationView;
import ui.views.ViewType;
import ui.views.commands.menu.ShowViewCommand;
import ui.views.ViewContext2;

/**
 * Command to show or hide Protocol Instance View in Simulation Mode
 */
public class SimulationProtocolInstancesView extends ShowViewCommand {

  public SimulationProtocolInstancesView(ViewContext2 viewContext2) {
    super(viewContext2, ViewType.SIMULATION_PROTOCOL_INSTANCES);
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
