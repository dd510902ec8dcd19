/*
 * Forwards every action event from the port radio buttons to UnplacePortsPage.chooseNextPage, so
 * the wizard's next page is recomputed.
 */
package ui.dlg.placement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PortsPageListener
    implements ActionListener {

  final UnplacePortsPage page;

  PortsPageListener(UnplacePortsPage page) {
    this.page = page;
  }

  @Override
public void actionPerformed(ActionEvent event) {
    page.chooseNextPage();
  }
}
