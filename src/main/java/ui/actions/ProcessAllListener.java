/*
 * Menu listener that applies the owning handler to every device view in its stored collection,
 * with one applyTo call per element in iteration order.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import ui.views.device.DeviceViewBase;

/**
 * ActionListener for processing a list of items.
 *
 */
class ProcessAllListener implements ActionListener
{
   
   final Collection items;

   final MenuActionHandler owner;
   
   ProcessAllListener(MenuActionHandler owner, Collection items)
   {
      this.owner = owner;
      this.items = items;
   }

   @Override
   public void actionPerformed(ActionEvent ae)
   {
      for (Iterator itr = items.iterator(); itr.hasNext();)
      {
         // A non-DeviceViewBase element throws ClassCastException, leaving the earlier elements
         // already processed.
         DeviceViewBase item = (DeviceViewBase) itr.next();
         owner.applyTo(item);
      }
   }

}
