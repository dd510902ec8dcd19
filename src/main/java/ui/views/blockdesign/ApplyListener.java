/*
 * Passes every action event on to the controller's selectCurrentInTree, without looking at the
 * event's command or source.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener
   implements ActionListener
{
   final AddressTreeController host;

   ApplyListener(AddressTreeController controller)
   {
      this.host = controller;
   }

   /**
    * Invoked when an action occurs.
    */
   public void actionPerformed(ActionEvent e)
   {
      host.selectCurrentInTree();
   }
}
