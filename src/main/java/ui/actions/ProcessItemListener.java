/*
 * Menu listener that holds one device view and calls the owning handler's applyTo on it each time
 * the item fires.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.device.DeviceViewBase;

/**
 * ActionListener for processing an item.
 *
 */
class ProcessItemListener implements ActionListener
{
   
   final DeviceViewBase item;

   final MenuActionHandler owner;
   
   ProcessItemListener(MenuActionHandler owner, DeviceViewBase item)
   {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public void actionPerformed(ActionEvent ae)
   {
      owner.applyTo(item);
   }

}
