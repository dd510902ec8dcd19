package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements an action listener for the item "Swap I/O Ports" in the PortMenu.
 */
class SwapIoPortsListener implements ActionListener {

  final CellController owner;


  SwapIoPortsListener(CellController controller) {
    owner = controller;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    // Delegates to onSwapPorts on the owning controller that created this item.
    owner.onSwapPorts();
  }

}
