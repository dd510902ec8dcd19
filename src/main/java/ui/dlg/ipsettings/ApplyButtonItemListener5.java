/*
 * Routes every item selection change to the dialog's updateApplyButton, ignoring the event, so all
 * components sharing it trigger one identical update.
 */
package ui.dlg.ipsettings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ApplyButtonItemListener5 implements ItemListener
{
  ApplyButtonItemListener5(IpCacheDialog page)
  {
    this.page = page;
  }

  @Override
  public void itemStateChanged(ItemEvent e)
  {
    page.updateApplyButton();
  }

  final IpCacheDialog page;
}
