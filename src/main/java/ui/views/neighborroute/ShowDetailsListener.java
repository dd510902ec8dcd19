package ui.views.neighborroute;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.resource.HResource;
import ui.utils.jide.popup.PopupContainer;
import ui.views.routing.assign.AssignRoutingCmd;

class ShowDetailsListener implements ActionListener {
  final AssignRoutingPanel panel;

  ShowDetailsListener(AssignRoutingPanel paramAssignRoutingPanel) {
    this.panel = paramAssignRoutingPanel;
  }

  /**
   * Builds the routing text for the current view and shows it in a popup anchored to the clicked
   * control.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    String str = AssignRoutingCmd.assignRoutingForView(this.panel.routingModel
        .getViewContext());
    DetailsDialogContent localDetailsDialogContent = new DetailsDialogContent(this,
        str, (HResource) null);
    // The event source must be a Component, or this cast throws.
    PopupContainer localPopupContainer = new PopupContainer("Details",
        (Component) paramActionEvent.getSource(), localDetailsDialogContent);
    localPopupContainer.show();
    localPopupContainer.cleanup();
  }
}
