/*
 * Command that starts a new waveform configuration for a simulation design outside waveform
 * standalone mode. run first makes this command's project current and marks the tab's simulation
 * as current, then starts the new configuration in the tab's top-level frame.
 */
package ui.views.waveform.commands;

import ui.cmd.ProjectCommands;
import ui.utils.HSystem;
import ui.views.simulation.SimulationView;
import ui.views.commands.base.ViewCommand;
import ui.views.ViewContext2;
import ui.views.waveform.helpers.WaveformHelper;

public class WaveformNewConfigCommand extends ViewCommand {

  public WaveformNewConfigCommand(ViewContext2 viewContext2) {
    super(viewContext2);
  }

  @Override
  public boolean canRun() {
    return canShowCommand();
  }

  @Override
  public boolean canShow() {
    return projectTab.getDesign().isSimulation() && !HSystem.isWaveformStandaloneMode();
  }

  @Override
  public void run() {
    ProjectCommands.setCurrentProject(m_project);
    ((SimulationView)projectTab).getSimulation().setCurrentSimulation();
    WaveformHelper.startNewWcfg(projectTab.getTopLevelFrame());
  }

  @Override
  public String getHandlerName() {
    return "WaveformNewConfiguration";
  }

}
