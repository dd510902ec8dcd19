/*
 * Menu listener that, when fired, asks the owning handler's view context for its hidden device
 * views and calls refresh on each one.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import ui.views.device.DeviceViewBase;

/**
 * Listener for refreshing a list of items.
 * 
 *
 */
class RefreshAllListener implements ActionListener
{
   
   final MenuActionHandler owner;
   
   RefreshAllListener(MenuActionHandler menuHandler)
   {
      this.owner = menuHandler;
   }
   
   @Override
   public void actionPerformed(ActionEvent ae)
   {
      // The list is fetched anew on every firing, so views hidden after the menu was built are
      // included.
      Collection<DeviceViewBase> items = owner.wp.getHiddenViews();
      
      for (DeviceViewBase item : items)
      {
         item.refresh();
      }
   }
   
}
