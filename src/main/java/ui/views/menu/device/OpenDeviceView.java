/*
 * Menu command that activates the device view in the floorplan workspace. run checks that the
 * device oracle has an Xgd file, and if not shows a message with the expected path and stops.
 * Otherwise it queues the activation on the Swing event thread, and the profiler logs the elapsed
 * time when it exceeds the given threshold.
 */
package ui.views.menu.device;

import javax.swing.SwingUtilities;

import ui.utils.swing.MessageDialogs;
import ui.utils.system.memory.MemoryProfiler;
import ui.utils.TimeUtils;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class OpenDeviceView extends FloorplanBaseCommand {

  public OpenDeviceView(ViewContext viewContext) {
    super(viewContext);
  }

  @Override
  public boolean canShow() {
    return true;
  }

  @Override
  public boolean canRun() {
    return true;
  }

  @Override
  public boolean requiresTcl() {
    return false;
  }

  @Override
  public void run() {
    if (floorplanTab.getDeviceOracle().getXgdFile()==null) {
      MessageDialogs.showMessage(projectTab.getMainWindow(), "Missing Xgd file", "Unable to find Xgd file: "+floorplanTab.getDeviceOracle().getXgdFilePath(), 2);
      return;
    }

    // invokeLater defers the work, so run returns before the device view is activated.
    SwingUtilities.invokeLater(() -> {
      openDeviceView();
    });
  }

  private void openDeviceView() {
    long startTime = TimeUtils.now();
    floorplanTab.getFloorplanWorkspace().ensureDeviceViewActive();
    MemoryProfiler.logElapsedTimeIfOver("Open Device View: ", startTime, 0.3f);
  }

  /**
   * Returns the name used to look up the Command label and tooltip text
   *
   * @return the name of the command
   */
  @Override
  public String getHandlerName() {
    return "OpenDeviceView";
  }

}
