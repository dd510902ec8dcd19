/*
 * An ErrorsDialog that lists the parameter errors found when OK is pressed in
 * MultiCoreCustomizeDialog, and that handles its own buttons.
 */
package ui.data.coregen.businterface;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.data.common.collections.StringVector;
import ui.dlg.ip.ErrorsDialog;

class CustomizeMessageDialog extends ErrorsDialog {
  CustomizeMessageDialog(MultiCoreCustomizeDialog dialog, Component parent, StringVector errs, String controlPrefix) {
    super(parent, errs, controlPrefix);
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("ok")) {
      // Each button is disabled while its handler runs. After yes, onOK also runs when the dialog
      // has no OK button, and all other commands go to ErrorsDialog.
      m_okButton.setEnabled(false);
      this.onOK();
      m_okButton.setEnabled(true);
    }
    else if (e.getActionCommand().equals("yes")) {
      m_yesButton.setEnabled(false);
      this.onYes();
      if (m_okButton == null) {
        this.onOK();
      }

      m_yesButton.setEnabled(true);
    }
    else {
      super.actionPerformed(e);
    }

  }

  final MultiCoreCustomizeDialog dialog;
}
