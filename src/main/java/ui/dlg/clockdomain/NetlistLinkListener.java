/*
 * Opens the Netlist window from the overlay link by running the NETLIST_WINDOW command, if the
 * main window context has it and it can run now.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class NetlistLinkListener implements ActionListener {

  final NetsTreeOverlay overlay;
  
  NetlistLinkListener(NetsTreeOverlay overlay) {
    this.overlay = overlay;
  }
  
  public void actionPerformed(ActionEvent e) {
    CommandHandler cmd = overlay.mainWindowContext.findCommand(ActionCommand.NETLIST_WINDOW);
    if(cmd != null && cmd.canRunCommand()) {
      cmd.runCommand();
    }
  }
}
