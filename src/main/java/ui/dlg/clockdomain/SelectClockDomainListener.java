/*
 * Calls the tree's selectClockDomain on any action event, the same call the page makes for the
 * select_clock_domain toolbar command.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectClockDomainListener implements ActionListener {
  
  final NetsTreePanel tree;
  
  SelectClockDomainListener(NetsTreePanel tree) {
    this.tree = tree;
  }
  
  public void actionPerformed(ActionEvent ev) {
    tree.selectClockDomain();
  }
}
