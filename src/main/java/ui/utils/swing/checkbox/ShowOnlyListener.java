/*
 * Context-menu item listener that calls the panel's applyShowOnly on each action.
 */
package ui.utils.swing.checkbox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowOnlyListener implements ActionListener
{
   final FilterPanel panel;
   ShowOnlyListener(FilterPanel panel)
   {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e)
   {
      panel.applyShowOnly();
   }
}
