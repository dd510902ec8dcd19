/*
 * Banner action that is always enabled and, when triggered, asks its block design window to run
 * the IP status report.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import ui.views.BannerAction;

class ReportIpStatusAction extends BannerAction {
  final BlockDesignWindow window;

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    window.runReportIpStatus();
  }

  ReportIpStatusAction(BlockDesignWindow window) {
    this.window = window;
  }
}
