package ui.dlg.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Each key release in the field it is attached to enables the tools page's Apply button, whatever
 * the key.
 */
class KeyReleaseApplyB
   extends KeyAdapter 
{
   final ThirdPartyToolsPage owner;
   
   KeyReleaseApplyB(final ThirdPartyToolsPage owner)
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
