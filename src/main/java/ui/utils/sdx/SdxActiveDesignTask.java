/*
 * Task run through a TaskDialog that writes the SDx interactive checkpoint to the given file and
 * then reports the outcome in a message dialog. On success it either saves the projects and exits,
 * passing the callback along, or refreshes the design view. The task cannot be cancelled, and it
 * shows a determinate progress bar straight away.
 */
package ui.utils.sdx;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.projectcommands.ActiveDesignView;

class SdxActiveDesignTask implements Task {

  final File checkpointFile;
  final JFrame frame;
  final Runnable onSuccess;
  final ActiveDesignView designView;

  SdxActiveDesignTask(final File checkpointFile, final JFrame mainFrame, final Runnable onSuccess, final ActiveDesignView designView) {
    this.checkpointFile = checkpointFile;
    this.frame = mainFrame;
    this.onSuccess = onSuccess;
    this.designView = designView;
  }

  @Override
  public String getTaskTitle() {
    // The title is the initial message with each word capitalized.
    return Strings.capitalizeFirstLetterOfEachWord("Generating Active Implementation Design for SDx");
  }

  @Override
  public String getTaskInitialMessage() {
    return "Generating Active Implementation Design for SDx";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    DesignCommands.writeSDXInteractiveCheckpointFile(checkpointFile);
  }

  @Override
  public void endTask(final int status) {
    // Only TaskStatus.FAILED counts as failure; every other status takes the success branch.
    if (status == TaskStatus.FAILED) {
      MessageDialogs.showMessage(frame, "Errors encountered. Please see the Tcl Console or the Messages for details.", "SDx Interactive Mode - Generate Active Implementation Design", JOptionPane.ERROR_MESSAGE);
    } else {
      MessageDialogs.showMessage(frame, "Successfully created checkpoint and exported to SDx Project.", "SDx Interactive Mode - Generate Active Implementation Design", JOptionPane.INFORMATION_MESSAGE);

      // The callback takes precedence, and the design view is refreshed only when there is no
      // callback. Both actions are queued on the event thread with invokeLater, so they run after
      // endTask returns.
      if (onSuccess != null) {
        SwingUtilities.invokeLater(
        () -> {
          // The callback is handed to saveProjectsAndExit rather than run here.
          PlanAhead.sharedInstance().saveProjectsAndExit(true, onSuccess);
        }
        );
      } else if (designView != null) {
        SwingUtilities.invokeLater(
        () -> {
          designView.refresh();
        }
        );
      }
    }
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
