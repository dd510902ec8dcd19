/*
 * Keeps the check box's latest press or release event for getRobotCommand. Presses also go to
 * processMousePressedEvent and are reported with a 100 ms window; releases go to onMouseReleased.
 */
package ui.utils.swing.checkbox;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StrMouseListener extends MouseAdapter
{
   final ResourceCheckBox checkBox;

   StrMouseListener(ResourceCheckBox checkBox)
   {
      this.checkBox = checkBox;
   }

   public void mousePressed(MouseEvent e)
   {
      checkBox.processMousePressedEvent(e);

      checkBox.m_lastStrMouseEvent = e;
      checkBox.reportSTREvent(e.getWhen(), 100);
   }

   public void mouseReleased(java.awt.event.MouseEvent e)
   {
      checkBox.m_lastStrMouseEvent = e;
      checkBox.onMouseReleased(e);
   }
}
