package ui.dlg.ip;

import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;

/**
 * Handles the case when maximum recent IPs is changed.
 */
class PrefsEventListener implements FrameworkEventListener
{
   final RecentIpList owner;
   PrefsEventListener(RecentIpList owner)
   {
      this.owner = owner;
   }

   @Override
   public void handleEvent(FrameworkEvent event)
   {
      // num recent changed.
      if (event.getType() == Preferences.PREFERENCE_CHANGED && ((String)event.getObject()).equals("NUM_RECENT_IP"))
      {
         owner.trimRecentIps();
      }
   }
}
