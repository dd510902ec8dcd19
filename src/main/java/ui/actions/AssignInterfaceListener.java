package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements the action listener for the 'Assign to Interface' menu item on the port menu items.
 */
class AssignInterfaceListener implements ActionListener {

  final CellController owner;


  AssignInterfaceListener(CellController controller) {
    this.owner = controller;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    // Delegates to the owning controller, which shows the dialog and checks for cycles.
    owner.assignToInterface();
  }

}
