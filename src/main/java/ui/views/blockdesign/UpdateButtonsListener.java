/*
 * Calls the controller's updateButtons on any action, so every control wired to it refreshes the
 * controller's button states.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateButtonsListener
   implements ActionListener
{
   final AddressTreeController host;

   UpdateButtonsListener(AddressTreeController controller)
   {
      this.host = controller;
   }

   /**
    * Invoked when an action occurs.
    */
   public void actionPerformed(ActionEvent e)
   {
      host.updateButtons();
   }
}
