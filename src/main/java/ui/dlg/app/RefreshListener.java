/*
 * Handles the Refresh button by running a RefreshCatalogTask for the dialog's PlanAhead tab inside
 * a task dialog.
 */
package ui.dlg.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.TaskDialog;

class RefreshListener implements ActionListener {

  final TclStoreDialog owner;

  RefreshListener(TclStoreDialog dlg) {
    owner = dlg;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    final RefreshCatalogTask task = new RefreshCatalogTask(owner.planAheadTab.getPlanAheadTab());
    final TaskDialog dialog = new TaskDialog(owner, task, false);
    // The cancel button is hidden, so the dialog offers no cancel while the task runs.
    dialog.getCancelButton().setVisible(false);
    dialog.showDialog();
  }
}
