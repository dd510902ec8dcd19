/*
 * Forwards each action event of a ResourceToggleButton to reportSTREvent with a 1500 ms window, so
 * an action right after a click or doClick is not reported twice.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener
{
   final ResourceToggleButton toggleButton;

   ToggleActionListener(ResourceToggleButton toggleButton)
   {
      this.toggleButton = toggleButton;
   }

   public void actionPerformed(ActionEvent event)
   {
      toggleButton.reportSTREvent(event.getWhen(), 1500);
   }
}
