/*
 * Closes the report dialog: the action hides the dialog and then disposes it, releasing its window
 * resources.
 */
package ui.frmwork.regression;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction2 extends AbstractAction {
  final ReportDialog dialog;

  CloseAction2(ReportDialog dialog,String name) {
    super(name);
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.setVisible(false);
    dialog.dispose();
  }
}
