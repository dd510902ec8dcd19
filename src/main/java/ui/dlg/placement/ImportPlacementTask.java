/*
 * Background task that imports a placement file into the design behind the floorplan through
 * DesignCommands.importPlacement. It cannot be cancelled and shows a determinate progress bar at
 * once. Its end status goes to the optional listener.
 */
package ui.dlg.placement;

import ui.cmd.DesignCommands;
import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.frmwork.TaskEndedListener;
import ui.views.messages.BackgroundTask;

public class ImportPlacementTask extends BackgroundTask {

  // Fields
  private String fileName;
  private Floorplan design;
  private TaskEndedListener endListener;

  // Constructors
  public ImportPlacementTask(Floorplan design, String fileName, TaskEndedListener l) {
    this.design = design;
    this.fileName = fileName;
    this.endListener = l;
  }

  // Methods from BackgroundTask
  @Override
public String getTaskTitle() {
    return "Import Placement";
  }

  @Override
public String getTaskInitialMessage() {
    return "Importing " + fileName + "...";
  }

  @Override
public boolean canCancelTask() {
    return false;
  }

  @Override
public void runTask() {
    // The floorplan must be a PAFloorplan, or the cast throws ClassCastException.
    DesignCommands.importPlacement(((PAFloorplan) design).getDesign(), fileName);
  }

  @Override
public void endTask(int status) {
    // With no listener the end status is dropped.
    if (endListener != null) endListener.taskEnded(status);
  }

  @Override
public boolean isIndeterminate() {
    return false;
  }

  @Override
public boolean showProgressBarImmediately() {
    return true;
  }
}
