/*
 * Menu command that asks the simulation behind a simulation project tab to open its default
 * waveforms. It is shown only when the tab is a SimulationView, and run repeats that type check,
 * so on any other tab it does nothing.
 */
package ui.views.menu.simulation;

import ui.PABaseTab;
import ui.views.simulation.SimulationView;
import ui.views.commands.TabCommand;

public class SimulationDefaultWaveformView extends TabCommand {

  public SimulationDefaultWaveformView(PABaseTab tab) {
    super(tab);
  }

  @Override
  public String getHandlerName() {
    return "ShowSimulationDefaultWaveFormView";
  }

  @Override
  public boolean canRun() {
    return true;
  }

  @Override
  public boolean canShow() {
    return projectTab instanceof SimulationView;
  }

  @Override
  protected void run() {
    if (projectTab instanceof SimulationView) {
      SimulationView simulationView = (SimulationView)projectTab;
      simulationView.getSimulation().openDefaultWaveforms();
    }
  }

}
