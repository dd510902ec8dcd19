/*
 * Listener that calls the panel's removeSelectedControls on every action event, just as
 * RefreshAction does.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstRefreshListener implements ActionListener
{
  final GuiCustomizationTreePanel panel;

  FirstRefreshListener(GuiCustomizationTreePanel panel)
  {
     this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
     panel.removeSelectedControls();
  }
}
