/*
 * On each mouse press, asks the owning page's dialog to reveal that page, then runs the default
 * handling.
 */
package ui.dlg.settings;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickListener 
   extends MouseAdapter 
{
   final SettingsPage owner;
   
   ClickListener(final SettingsPage owner)
   {
      this.owner = owner;
   }
   
   @Override
   public void 
   mousePressed(final MouseEvent e) 
   {
      owner.owner.revealPage(owner);
      super.mousePressed(e);
   }
   
};
