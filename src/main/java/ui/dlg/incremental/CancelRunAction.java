package ui.dlg.incremental;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.messages.MessageDialog;

/**
 * Action that cancels the launch run messages dialog.
 */
class CancelRunAction extends AbstractAction {

  final LaunchRunMessagesDialog owner;

  /**
   * Construct the action.
   *
   * @param owner parent LaunchRunMessagesDialog
   * @param text of the button to display
   */
  CancelRunAction(final LaunchRunMessagesDialog owner, final String text) {
    super(text);
    this.owner = owner;
  }

  /**
   * Cancel the dialog.
   *
   * @param e action event
   */
  @Override
  public void actionPerformed(final ActionEvent e) {
    // The result is set to cancel before onCancel, which also stops the status timer and closes
    // the dialog.
    owner.setDialogResult(MessageDialog.RESULT_CANCEL);
    owner.onCancel();
  }
}
