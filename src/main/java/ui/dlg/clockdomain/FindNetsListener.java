/*
 * Opens the page's Add Nets dialog when the Find Nets to Add button is clicked.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindNetsListener implements ActionListener {
  final DebugNetsPage page;
  
  FindNetsListener(DebugNetsPage page) {
    this.page = page;
  }
  
  public void actionPerformed(ActionEvent e) {
    page.showAddNetsDialog();
  }
}
