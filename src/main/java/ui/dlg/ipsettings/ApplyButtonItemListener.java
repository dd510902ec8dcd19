/*
 * Forwards each item selection change to the dialog's updateApplyButton without reading the event,
 * so every source it is attached to triggers the same recheck.
 */
package ui.dlg.ipsettings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ApplyButtonItemListener implements ItemListener
{
  ApplyButtonItemListener(IpCacheDialog page)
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
