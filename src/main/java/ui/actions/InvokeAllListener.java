/*
 * Menu listener that, on each action event, passes every object in its stored collection, in
 * iteration order, to MenuActionHandler.hideMetrics together with the owning handler.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import ui.views.device.DeviceViewBase;

/**
 * AcionListener for invoking a list of items.
 *
 */
class InvokeAllListener implements ActionListener
{
   
   final Collection items;

   final MenuActionHandler owner;
   
   InvokeAllListener(MenuActionHandler owner, Collection items)
   {
      this.owner = owner;
      this.items = items;
   }

   @Override
   public void actionPerformed(ActionEvent ae)
   {
      for (Iterator itr = items.iterator(); itr.hasNext();)
      {
         // A non-DeviceViewBase element throws ClassCastException partway through, after the
         // earlier items have already been handled.
         DeviceViewBase item = (DeviceViewBase) itr.next();
         MenuActionHandler.hideMetrics(owner, item);
      }
   }

}
