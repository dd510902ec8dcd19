package ui.views.designanalysis;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Close action for the congestion options dialog. It closes the results view's tree table and
 * deselects its toggle, skipping either one that is null.
 */
class ResetAction extends AbstractAction {
  final CongestionOptionsDialog dialog;

  ResetAction(CongestionOptionsDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    if (dialog.resultsView.treeTable != null) {
      dialog.resultsView.treeTable.setOpen(false);
    }

    if (dialog.resultsView.actionButton != null) {
      dialog.resultsView.actionButton.setSelected(false);
    }
  }
}
