/*
 * On every mouse press, lets the toggle button process the press, then reports it to the recorder
 * with a 100 ms window.
 */
package ui.utils.swing.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ToggleMouseListener extends MouseAdapter
{
   final ResourceToggleButton toggleButton;

   ToggleMouseListener(ResourceToggleButton toggleButton)
   {
      this.toggleButton = toggleButton;
   }

   public void mousePressed(MouseEvent event)
   {
      toggleButton.processMousePressedEvent(event);

      toggleButton.reportSTREvent(event.getWhen(), 100);
   }
}
