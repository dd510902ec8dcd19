package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements an action listener for the item "Configure I/O Ports" in the PortMenu.
 */
class ConfigureIoPortsListener implements ActionListener {

  final CellController owner;


  ConfigureIoPortsListener(CellController controller) {
    owner = controller;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    // Delegates to the owning controller, which filters the ports and opens the dialog.
    owner.configureIoPorts();
  }

}
