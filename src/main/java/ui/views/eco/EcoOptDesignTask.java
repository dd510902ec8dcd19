/*
 * Runs TclCommands.optDesign on the current floorplan with the option text from the dialog. It
 * runs as an indeterminate, non-cancellable task whose progress bar shows at once.
 */
package ui.views.eco;

import javax.swing.SwingUtilities;

import ui.cmd.TclCommands;
import ui.data.PAFloorplan;
import ui.frmwork.Task;
import ui.views.fed.util.FedUtils;

class EcoOptDesignTask implements Task {
  final EcoOptDesignDialog dialog;

  EcoOptDesignTask(EcoOptDesignDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public String getTaskTitle() {
    return "Optimize Logical Design";
  }

  @Override
  public String getTaskInitialMessage() {
    return getTaskTitle();
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    PAFloorplan fplan = dialog.command.app.getFloorplan();
    // Read at run time from the dialog that created the task; an empty field passes an empty
    // option string.
    String options = dialog.getOptionsField().getText();
    TclCommands.optDesign(fplan, options);
  }

  @Override
  public void endTask(int conditionCode) {
    // The routing display is refreshed on the Swing event thread for every condition code.
    SwingUtilities.invokeLater(() -> FedUtils.updateRouting(dialog.command.app));
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return true;
  }
}
