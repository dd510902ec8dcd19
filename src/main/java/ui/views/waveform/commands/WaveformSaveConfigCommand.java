/*
 * Command that saves the found waveform view's configuration, reusing its current file name when
 * that is valid and otherwise its default configuration path. Before saving, run makes this
 * command's project current and marks the tab's simulation as current.
 */
package ui.views.waveform.commands;

import ui.cmd.ProjectCommands;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.views.simulation.SimulationView;
import ui.views.ViewContext2;
import ui.views.waveform.WaveformView;
import ui.views.waveform.helpers.WaveformHelper;

public class WaveformSaveConfigCommand extends WaveformCommand {

  private final static String SAVE_TITLE = "Save Waveform Configuration";

  public WaveformSaveConfigCommand(ViewContext2 viewContext2) {
    super(viewContext2, null);
  }

  @Override
  public boolean canRun() {
    if (canShow()) {
      getWaveformView();
      return true;
    }
    return false;
  }

  @Override
  public boolean canShow() {
    return !HSystem.isWaveformStandaloneMode() && getWaveformView() != null ? getWaveformView().canSaveConfiguration() : false;
  }

  @Override
  public void run() {
    WaveformView waveformView = getWaveformView();
    // With no waveform view there is nothing to save, so run stops before touching the project or
    // simulation.
    if (waveformView == null)
      return;

    String fileName = waveformView.m_executive.getFileName();
    String defaultWcfgPath = waveformView.m_executive.getDefaultWcfgPath();
    // set current project for simulation mode.
    ProjectCommands.setCurrentProject(m_project);
    ((SimulationView)projectTab).getSimulation().setCurrentSimulation();
    // The last argument is true only when a valid existing file name is used; for example, with no
    // file name the default path is passed with false.
    WaveformHelper.saveWcfg(waveformView, Strings.isValid(fileName) ? fileName : defaultWcfgPath, Strings.isValid(fileName));
  }

  @Override
  public String getHandlerName() {
    return "WaveformSaveConfiguration";
  }

}
