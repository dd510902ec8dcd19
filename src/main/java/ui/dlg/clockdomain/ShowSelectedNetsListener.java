/*
 * Calls setNetsShown(true, false); it differs from ShowAllNetsListener only in the second
 * argument.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowSelectedNetsListener implements ActionListener {

  final NetsTreePanel tree;
  
  ShowSelectedNetsListener(NetsTreePanel tree) {
    this.tree = tree;
  }
  
  public void actionPerformed(ActionEvent ev) {
    tree.setNetsShown(true, false);
  }
}
