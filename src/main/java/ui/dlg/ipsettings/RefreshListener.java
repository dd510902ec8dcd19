package ui.dlg.ipsettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Re-reads and redisplays the cache location on any action.
 */
class RefreshListener implements ActionListener
{
   RefreshListener(IpCacheDialog page)
   {
      this.page = page;
   }
   
   @Override
   public void actionPerformed(ActionEvent e)
   {
      page.refreshCacheLocation();
   }
   
   final IpCacheDialog page;
}
