/*
 * Background task that closes a window's block design: the run step does the base run work first,
 * then passes the window's project and block design to the close command, while the title and
 * initial message feed the progress display.
 */
package ui.views.blockdesign;

import ui.cmd.DesignCommands2;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class CloseBlockDesignTask extends BackgroundTask {
  @Override
  public String getTaskTitle() {
    return "Close Block Design";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Closing block design";
  }

  @Override
  public void runTask() {
    super.runTask();

    DesignCommands2.closeDesign(runnable.window.m_project, runnable.window.getBlockDesign());
  }

  final CloseDesignRunnable runnable;

  CloseBlockDesignTask(CloseDesignRunnable runnable, PlanAheadTab owner) {
    super(owner);
    this.runnable = runnable;
  }

}
