package ui.dlg.ipsettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action re-reads and redisplays the cache location.
 */
class UpdateListener implements ActionListener
{
  UpdateListener(IpCacheDialog page)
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
