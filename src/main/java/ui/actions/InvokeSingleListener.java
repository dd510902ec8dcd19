/*
 * Menu listener bound to one device view; each action event hands that view to the owning
 * handler's applyTo.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.device.DeviceViewBase;

/**
 * Listener for invoking a view.
 * 
 *
 */
class InvokeSingleListener implements ActionListener
{
   
   /**
    * Fixed at construction, so every firing applies to the same view.
    */
   final DeviceViewBase item;
   
   final MenuActionHandler owner;
   
   InvokeSingleListener(MenuActionHandler owner, DeviceViewBase item)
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
