/*
 * Removes the tree's selected nets on any action event, the same call as the toolbar's remove_nets
 * command.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveNetsListener implements ActionListener {
  final NetsTreePanel tree;
  
  RemoveNetsListener(NetsTreePanel tree) {
    this.tree = tree;
  }
  
  public void actionPerformed(ActionEvent ev) {
    tree.removeSelectedNets();
  }
}
