package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements the action listener for the 'Make Diff Pair' menu item on the port menu items.
 */
class MakeDiffPairListener implements ActionListener {

  final CellController owner;


  MakeDiffPairListener(CellController controller) {
    owner = controller;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    // Delegates to the owning controller, which picks the two buses or ports.
    owner.showDiffPairDialog();
  }

}
