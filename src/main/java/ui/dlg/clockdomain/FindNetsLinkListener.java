/*
 * Opens the Add Nets dialog from the overlay's Find Nets to Add link, through the page the overlay
 * belongs to.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindNetsLinkListener implements ActionListener {
  
  final NetsTreeOverlay overlay;

  FindNetsLinkListener(NetsTreeOverlay overlay) {
    this.overlay = overlay;
  }
  
  public void actionPerformed(ActionEvent e) {
    overlay.page.showAddNetsDialog();
  }
}
