/*
 * Runnable that, when run, builds a close-design task owned by the main window's tab and starts it
 * as a long task in a task dialog.
 */
package ui.views.blockdesign;

import ui.dlg.common.TaskDialog;

class CloseDesignRunnable implements Runnable {

  public void run() {
    CloseBlockDesignTask task = new CloseBlockDesignTask(this, window.m_mainWindow.getPlanAheadTab());
    new TaskDialog(window.m_mainWindow, task).startLongTask();
  }

  final BlockDesignWindow window;

  CloseDesignRunnable(BlockDesignWindow window) {
    this.window = window;
  }
}
