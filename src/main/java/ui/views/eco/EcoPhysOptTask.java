/*
 * Runs TclCommands.physOptDesign on the current floorplan with the dialog's option text. It runs
 * as an indeterminate, non-cancellable task whose progress bar appears immediately.
 */
package ui.views.eco;

import javax.swing.SwingUtilities;

import ui.cmd.TclCommands;
import ui.data.PAFloorplan;
import ui.frmwork.Task;
import ui.views.fed.util.FedUtils;

class EcoPhysOptTask implements Task {
  final EcoPhysOptDialog dialog;

  EcoPhysOptTask(EcoPhysOptDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public String getTaskTitle() {
    return "Optimize Physical Design";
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
    // Read when the task runs, from the dialog that created it; an empty field passes an empty
    // option string.
    String options = dialog.getOptionsField().getText();
    TclCommands.physOptDesign(fplan, options);
  }

  @Override
  public void endTask(int conditionCode) {
    // Routing is refreshed on the Swing event thread for every condition code.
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
