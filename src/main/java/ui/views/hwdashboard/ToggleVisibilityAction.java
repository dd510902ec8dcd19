/*
 * Close-button action for the options header that asks the panel to flip its visibility through
 * the controller.
 */
package ui.views.hwdashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleVisibilityAction extends AbstractAction 
{
  final HardwareDashboardPanel panel;

  ToggleVisibilityAction(HardwareDashboardPanel parent)
  {
    panel = parent;      
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    panel.toggleVisible();
  }
}
