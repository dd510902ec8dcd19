/*
 * Reports check-box action events while the box is showing, with a 1500 ms window, after clearing
 * the stored mouse event so that getRobotCommand then passes false.
 */
package ui.utils.swing.checkbox;

class StrActionListener implements java.awt.event.ActionListener
{
   final ResourceCheckBox checkBox;

   StrActionListener(ResourceCheckBox checkBox)
   {
      this.checkBox = checkBox;
   }

   public void actionPerformed(java.awt.event.ActionEvent event)
   {
      if (!checkBox.isShowing())
      {
         return;
      }

      checkBox.m_lastStrMouseEvent = null; // important
      checkBox.reportSTREvent(event.getWhen(), 1500);
   }
}
