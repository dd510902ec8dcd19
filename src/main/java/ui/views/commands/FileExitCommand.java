package ui.views.commands;

import ui.PABaseTab;
import ui.utils.HSystem;

/**
 * Gives Exit from the application performed on this tab.<br>
 */
public class FileExitCommand extends TabCommand {
  public FileExitCommand(PABaseTab tab) {
    super(tab);
  }
  
  @Override
  public boolean canRun() {
    return true;
  }
  
  @Override
  public void run() {
    //no abort confirmation if running in Waveform standalone mode
    if (HSystem.isWaveformStandaloneMode() || !tab.getMainWindow().confirmAbortOnBackgroundTask(tab.getMainWindow())) {
      tab.getMainWindow().exitApp();
    }
  }
  
  @Override
  public String getHandlerName() {
    return "FileExit";
  }
  
  @Override
  public boolean requiresTcl() {
    return false;
  }
}
