package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the tree's selected nets when the button it is attached to fires.
 */
class RemoveNetsButtonListener implements ActionListener {
  
  final NetsTreePanel tree;
  
  RemoveNetsButtonListener(NetsTreePanel tree) {
    this.tree = tree;
  }
  
  public void actionPerformed(ActionEvent ev) {
    tree.removeSelectedNets();
  }
}
