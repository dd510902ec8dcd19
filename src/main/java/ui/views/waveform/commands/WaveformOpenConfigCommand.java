/*
 * Command that opens an existing waveform configuration through the tab's view manager; it can run
 * whenever it can be shown, which needs a simulation design with waveform standalone mode off.
 */
package ui.views.waveform.commands;

import ui.utils.HSystem;
import ui.views.commands.base.ViewCommand;
import ui.views.ViewContext2;
import ui.views.waveform.helpers.WaveformHelper;

public class WaveformOpenConfigCommand extends ViewCommand {

  public WaveformOpenConfigCommand(ViewContext2 viewContext2) {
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
    WaveformHelper.openWcfg(projectTab.getViewManager());
  }

  @Override
  public String getHandlerName() {
    return "WaveformOpenConfiguration";
  }
}
