/*
 * On a check-box action, defers through invokeLater, then saves the selection and label font
 * before telling the panel that the filter changed.
 */
package ui.utils.swing.checkbox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class FilterCheckListener implements ActionListener
{
   final FilterPanel panel;

   FilterCheckListener(FilterPanel panel)
   {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event)
   {
      SwingUtilities.invokeLater(() -> {
         panel.saveSelectedState();
         panel.onFilterChanged();
      });
   }
}
