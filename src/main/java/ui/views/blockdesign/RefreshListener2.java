/*
 * Calls the controller's refreshAfterHiddenToggle on any action, without looking at the event.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener2
   implements ActionListener
{
   final AddressTreeController host;

   RefreshListener2(AddressTreeController controller)
   {
      this.host = controller;
   }

   /**
    * Invoked when an action occurs.
    */
   public void actionPerformed(ActionEvent e)
   {
      host.refreshAfterHiddenToggle();
   }
}
