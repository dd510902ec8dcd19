/*
 * Banner action behind more info. It rebuilds the page's clock domain instructions for the stored
 * count, then shows them in a popup anchored at the clicked component. After show returns, it
 * calls cleanup on the popup.
 */
package ui.dlg.clockdomain;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.utils.jide.popup.PopupContainer;
import ui.views.BannerAction;

class MissingClockDomainAction extends BannerAction {
  
  final DebugNetsPage page;
  final int clockDomainCount;
  
  MissingClockDomainAction(DebugNetsPage page, int clockDomainCount) {
    super();
    this.page = page;
    this.clockDomainCount = clockDomainCount;
  }

  public void actionPerformed(ActionEvent e) {
    page.showClockDomainInstructions(clockDomainCount);
    PopupContainer pc = new PopupContainer("Missing Clock Domain", (Component) e.getSource(), page.messageScrollPane);
    pc.show();
    pc.cleanup();
  }
  
}
