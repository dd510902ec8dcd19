/*
 * Reports Enter presses, and Alt presses of the button's mnemonic key, to the toggle button's
 * recorder with a 100 ms window; all other keys are ignored.
 */
package ui.utils.swing.button;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class ToggleKeyListener extends KeyAdapter
{
   final ResourceToggleButton toggleButton;

   ToggleKeyListener(ResourceToggleButton toggleButton)
   {
      this.toggleButton = toggleButton;
   }

   public void keyPressed(KeyEvent event)
   {
      if (SwingUtils.isEnterKeyEvent(event))
      {
         toggleButton.reportSTREvent(event.getWhen(), 100);
      }
      else if (event.isAltDown() && event.getKeyCode() == toggleButton.getMnemonic())
      {
         toggleButton.reportSTREvent(event.getWhen(), 100);
      }
   }
}
