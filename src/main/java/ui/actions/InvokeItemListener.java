/*
 * Menu listener bound to one device view; each action event calls MenuActionHandler.hideMetrics
 * with the owning handler and that view.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.device.DeviceViewBase;

/**
 * ActionListener for invoking an item.
 *
 */
class InvokeItemListener implements ActionListener
{
   
   final DeviceViewBase item;

   final MenuActionHandler owner;
   
   InvokeItemListener(MenuActionHandler owner, DeviceViewBase item)
   {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public void actionPerformed(ActionEvent ae)
   {
      MenuActionHandler.hideMetrics(owner, item);
   }

}
