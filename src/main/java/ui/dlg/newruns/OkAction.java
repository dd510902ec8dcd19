/*
 * Wraps the dialog's original OK action. It first runs ConfirmationDialogs.checkNgcFiles on the
 * chooser's selected part, passing the project's part-check option. The original action runs only
 * when that check returns true.
 */
package ui.dlg.newruns;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.dlg.export.ConfirmationDialogs;

/** device OK button action */
class OkAction extends AbstractAction {
  final Action originalAction;
  final OkButtonHookListener listener;

  OkAction(OkButtonHookListener listener, Action action) {
    super();
    this.listener = listener;
    originalAction = action;
    putValue(AbstractAction.NAME, "OK");
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    boolean checkEnabled = listener.combo.owner.m_project.getOptions().isPartCheckEnabled();
    Object selectedPart = listener.combo.chooser.getSelectedPart();
    // On false the method returns without calling the wrapped action, so the selection is not
    // applied.
    if (!ConfirmationDialogs.checkNgcFiles(listener.combo.popupPanel, "Select Device", checkEnabled, selectedPart))
      return;
    originalAction.actionPerformed(e);
  }
}
