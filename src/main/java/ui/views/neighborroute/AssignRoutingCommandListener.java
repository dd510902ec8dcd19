/*
 * Handles an action event by looking up the FED_ASSIGN_ROUTING command in the routing model's view
 * context and running it. The lookup is repeated on every event.
 */
package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;

class AssignRoutingCommandListener implements ActionListener {
  final AssignRoutingPanel panel;

  AssignRoutingCommandListener(AssignRoutingPanel assignRoutingPanel) {
    this.panel = assignRoutingPanel;
  }

  public void actionPerformed(ActionEvent e) {
    this.panel.routingModel.getViewContext()
        .findCommand(ActionCommand.FED_ASSIGN_ROUTING).runCommand();
  }
}
