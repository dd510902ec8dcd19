package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.device.DeviceViewBase;

/**
 * Listener for invoking a view.
 * 
 *
 */
class InvokeSingleAltListener implements ActionListener
{

   final DeviceViewBase item;

   final MenuActionHandler owner;
   
   InvokeSingleAltListener(MenuActionHandler owner, DeviceViewBase item)
   {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public void actionPerformed(ActionEvent ae)
   {
      // Hides the selected metrics from the stored item through the owner.
      MenuActionHandler.hideMetrics(owner, item);
   }

}
