/*
 * Maximize-button handler: it expands a collapsed gadget, asks the gadget manager to maximize its
 * component, flags the frame as maximized and saves the dashboard's scroll position.
 */
package ui.views.dashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MaximizeAction extends AbstractAction {
  final ProjectDashboardGadget gadget;


  MaximizeAction(ProjectDashboardGadget gadget ) {
    this.gadget = gadget;

  }

  @Override
  public void actionPerformed(ActionEvent e) {

    if(gadget.gadgetPane.isCollapsed()){
      gadget.setCollapsed(false);
    }
    gadget.gadgetComponent.getGadget().getGadgetManager().maximizeGadgetComponent(gadget.gadgetComponent);
    // mark as maximized so it can be restored later.
    gadget.gadgetPane.setMaximized(true);
    gadget.tabHolder.saveScrollPosition();
  }
  
}
