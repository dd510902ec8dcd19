/*
 * Turns on the missing-domain flag on the wizard's nets page when the net-count link is clicked,
 * then refreshes the warning banner.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DebugHyperLinkListener implements ActionListener {

  final DebugNetsPage page;
  
    DebugHyperLinkListener(DebugNetsPage page) {
      this.page = page;
    }
  
  public void actionPerformed(ActionEvent e) {
    page.wizard.netPage.setMissingDomainFlagged(true);
    page.refreshWarningPanel();
    page.repaint();
  }
}
