/*
 * Menu listener whose action calls the owning handler's restoreDefaults; the event object itself
 * is not used.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener class that calls the owner's reevaluate action.
 */
class ReevaluateListener implements ActionListener
{
   final MenuActionHandler owner;
   
   ReevaluateListener(MenuActionHandler menuHandler)
   {
      this.owner = menuHandler;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      owner.restoreDefaults();
   }
   
}
