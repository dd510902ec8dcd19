/*
 * Calls setNetsShown(true, true) on the tree; ShowSelectedNetsListener passes false as the second
 * argument.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowAllNetsListener implements ActionListener {
  final NetsTreePanel tree;
  
  ShowAllNetsListener(NetsTreePanel tree) {
    this.tree = tree;
  }
  
  public void actionPerformed(ActionEvent ev) {
    tree.setNetsShown(true, true);
  }
}
