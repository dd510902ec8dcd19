/*
 * Menu listener that calls the owning handler's applyTo with null, so the handler's own null case
 * decides what happens.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionLister for processing a null item.
 *
 */
class ProcessNullListener implements ActionListener
{
   
   final MenuActionHandler owner;
   
   ProcessNullListener(MenuActionHandler owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent ae)
   {
      owner.applyTo(null);
   }

}
