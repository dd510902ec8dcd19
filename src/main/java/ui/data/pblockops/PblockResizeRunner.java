/*
 * Runs a single pblock resize as a background task under a task dialog, with an optional callback.
 * The static starters build the runner and start the dialog only when no long task is running.
 * runTask marks the component as the command source and resizes, and endTask clears the source
 * before running the callback.
 */
package ui.data.pblockops;

import java.awt.Component;

import ui.CommandsProcessor;
import ui.cmd.PblockCommands2;
import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.views.messages.BackgroundTask;

public class PblockResizeRunner extends BackgroundTask {

  public static void start(Component c, Floorplan prj,
      PhyBlock pblock, PblockChangeRequest req) {
    startWithCallback(c, prj, pblock, req, null);
  }

  public static void startWithCallback(Component c, Floorplan prj,
      PhyBlock pblock, PblockChangeRequest req, Runnable onComplete) {
    if(!HSystem.checkLongTaskRunning(c)) {
      PblockResizeRunner runner = new PblockResizeRunner(c, prj, pblock, req);
      // Set after construction but before the dialog starts, so the callback is in place before
      // endTask can run.
      runner.onDone = onComplete;
      TaskDialog dlg = new TaskDialog(
          c, runner);
      dlg.startLongTask();
    }
  }

  private Floorplan project;
  private PhyBlock pblock;
  private PblockChangeRequest req;
  private Runnable onDone;
  private Component component;

  public PblockResizeRunner(Component c, Floorplan project, PhyBlock pblock,
      PblockChangeRequest req) {
    this.project = project;
    this.pblock = pblock;
    this.req = req;
    this.component = c;
  }

  @Override
  public String getTaskTitle() {
    return "Resize Pblock";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Resizing pblock";
  }

  @Override
  public void runTask() {
    super.runTask();
    CommandsProcessor.sharedInstance().setSource(component);
    PblockCommands2.resizePblock(project, pblock, req);
  }

  @Override
  public void endTask(int i) {
    CommandsProcessor.sharedInstance().setSource(null); 
    super.endTask(i);
    // A null callback, as from start, is skipped.
    if (onDone != null) {
      onDone.run();
    }
  }
}
