package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Jumps from the probe options page directly to the wizard's review page.
 * Built from the debug nets page instead, it moves on from that page (see actionPerformed).
 */
class NextPageAction extends AbstractAction {

   final ProbeOptionsPage page;
   final DebugNetsPage netsPage;

   NextPageAction(ProbeOptionsPage reviewPage, String string) {
      super(string);
      this.page = reviewPage;
      this.netsPage = null;
   }

  NextPageAction(DebugNetsPage page, String message) {
    super(message);
    this.page = null;
    this.netsPage = page;
  }

   @Override
   public void actionPerformed(ActionEvent e) {
      if (netsPage != null) {
         actionPerformedOnNetsPage(netsPage);
         return;
      }
      page.wizard.setCurrentPage(page.wizard.reviewPage);      
   }

  /**
   * When the clock domain page is needed, it comes next even if no nets are listed. Otherwise the
   * wizard moves on only when there are nets to debug, and the banner is refreshed in both cases.
   */
  private void actionPerformedOnNetsPage(DebugNetsPage page) {
    if(page.wizard.clockDomainFlags.needsClockDomainPage()) {
      page.wizard.setCurrentPage(page.wizard.clockDomainPage);
    } else {
      if(page.hasNetsToDebug()) {
        page.refreshWarningPanel();
        page.wizard.setCurrentPage(page.wizard.probeOptionsPage);
      } else {
      page.refreshWarningPanel();
      }
    }
  }
}
