package ui.dlg.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * On every key release in the watched field, enables the tools page's Apply button without
 * checking what changed.
 */
class KeyReleaseApplyC 
   extends KeyAdapter 
{
   final ThirdPartyToolsPage owner;
   
   KeyReleaseApplyC(final ThirdPartyToolsPage owner)
   {
      this.owner = owner;
   }
   
   @Override
   public void 
   keyReleased(final KeyEvent e) 
   {
      owner.enableApplyButton();
   }
   
};
