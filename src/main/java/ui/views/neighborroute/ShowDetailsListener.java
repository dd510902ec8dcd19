/*
 * Shows routing details in a popup when an action is performed. The text comes from
 * AssignRoutingCmd.assignRoutingForView for the routing model's view context. It is wrapped in
 * DetailsDialogContent with no resource and shown in a "Details" popup anchored to the component
 * that fired the event. The popup is cleaned up right after show returns.
 */
package ui.views.neighborroute;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.resource.HResource;
import ui.utils.jide.popup.PopupContainer;
import ui.views.routing.assign.AssignRoutingCmd;

class ShowDetailsListener implements ActionListener {
  final AssignRoutingPanel panel;

  ShowDetailsListener(AssignRoutingPanel assignRoutingPanel) {
    this.panel = assignRoutingPanel;
  }

  public void actionPerformed(ActionEvent e) {
    String routingText = AssignRoutingCmd.assignRoutingForView(this.panel.routingModel
        .getViewContext());
    DetailsDialogContent content = new DetailsDialogContent(this,
        routingText, (HResource) null);
    // The cast requires the event source to be a Component, since the popup is anchored to it.
    PopupContainer popup = new PopupContainer("Details",
        (Component) e.getSource(), content);
    popup.show();
    popup.cleanup();
  }
}
