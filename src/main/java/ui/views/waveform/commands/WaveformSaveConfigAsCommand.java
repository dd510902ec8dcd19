/*
 * Command that saves the found waveform view's configuration under a new name, passing a null path
 * and false to saveWcfg; it can run whenever it can be shown.
 */
package ui.views.waveform.commands;

import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.waveform.WaveformView;
import ui.views.waveform.helpers.WaveformHelper;

public class WaveformSaveConfigAsCommand extends WaveformCommand {

  public WaveformSaveConfigAsCommand(ViewContext2 viewContext2) {
    super(viewContext2, null);
  }

  @Override
  public boolean canRun() {
    return canShowCommand();
  }

  @Override
  public boolean canShow() {
    // The ternary binds after &&, so a missing view or standalone mode gives false before
    // canSaveConfiguration is called.
    return getWaveformView() != null && !HSystem.isWaveformStandaloneMode() ? getWaveformView().canSaveConfiguration() : false;
  }

  @Override
  public void run() {
    WaveformView waveformView = getWaveformView();

    if (waveformView != null)
      WaveformHelper.saveWcfg(waveformView, null, false);
  }

  @Override
  public String getHandlerName() {
    return "WaveformSaveConfigurationAs";
  }

}
