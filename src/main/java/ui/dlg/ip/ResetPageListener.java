/*
 * Calls IpLocationPage.reset each time that page fires PAGE_OPENED; all other page events are
 * ignored.
 */
package ui.dlg.ip;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageListener;

class ResetPageListener implements PageListener
{
   final ManageIpWizard wizard;
   final IpLocationPage page;
   ResetPageListener(IpLocationPage page, ManageIpWizard wizard)
   {
      this.page = page;
      this.wizard = wizard;
   }

   @Override
   public void pageEventFired(PageEvent pe)
   {
      if (pe.getID() == PageEvent.PAGE_OPENED)
      {
         page.reset();
      }
   }
}
