package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextPageAction extends AbstractAction {
  final DebugNetsPage page;
  
  NextPageAction(DebugNetsPage page, String message) {
    super(message);
    this.page = page;
  }
  
  /**
   * When the clock domain page is needed, it comes next even if no nets are listed. Otherwise the
   * wizard moves on only when there are nets to debug, and the banner is refreshed in both cases.
   */
  public void actionPerformed(ActionEvent ev) {
    if(page.wizard.clockDomainFlags.needsClockDomainPage()) {
      page.wizard.setCurrentPage(page.wizard.clockDomainPage);
    } else {
      if(page.hasNetsToDebug()) {
        page.refreshWarningPanel();
        page.wizard.setCurrentPage(page.wizard.nextPage);
      } else {
      page.refreshWarningPanel();
      }
    }
  }
}
