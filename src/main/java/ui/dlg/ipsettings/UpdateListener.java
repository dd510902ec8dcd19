package ui.dlg.ipsettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action marks the page changed, enabling Apply and Cancel.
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
    page.fireApplyAndCancel();
  }

  final IpCacheDialog page;
}
