/*
 * Calls setNetsShown(false, true) on the tree; ShowAllNetsListener passes (true, true).
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideAllNetsListener implements ActionListener {
  
  final NetsTreePanel tree;
  
  HideAllNetsListener(NetsTreePanel tree) {
    this.tree = tree;
  }
  
  public void actionPerformed(ActionEvent ev) {
    tree.setNetsShown(false, true);
  }
}
