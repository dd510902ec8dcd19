/*
 * Handles the Assign All Clock Domains button. It shows a clock domain picker over the wizard's
 * clock domain nets. If the user confirms a net, that net is assigned through the tree and the
 * page is refreshed.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.Selectable;

class ClockDomainDialogListener implements ActionListener {

  final DebugNetsPage page;
  
  ClockDomainDialogListener(DebugNetsPage page) {
    this.page = page;
  }
  
  public void actionPerformed(ActionEvent ev) {
    PickClockDomainNetDialog dlg = new PickClockDomainNetDialog(page.wizard.mainWindowContext,
        "Select Clock Domain", "Selected Clock Domain Net: ", page.wizard.clockDomainNets);
    dlg.find();
    dlg.showDialog();
    if (dlg.isOK()) {
      Selectable selected = dlg.getSelectedNet();
      if (selected != null) {
        page.netTree.assignClockDomain(selected, page.wizard.clockDomainNets);
        page.refreshWarningPanel();
        page.repaint();
      }
    }
    // Runs whether or not the dialog was confirmed, so the dialog's listener is released on every
    // path.
    dlg.unregisterListener();
  }
  
}
