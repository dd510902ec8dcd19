package ui.dlg.ipsettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks the page changed on any action, enabling Apply and Cancel.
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
      page.fireApplyAndCancel();
   }
   
   final IpCacheDialog page;
}
