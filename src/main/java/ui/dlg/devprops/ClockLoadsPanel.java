/*
 * Clock-load pin table for ClockDistributionDialog. Its flags pass straight to InstTermTablePanel,
 * and getName always reports "Clock Loads" as the tab name.
 */
package ui.dlg.devprops;

import ui.dlg.netview.InstTermTablePanel;
import ui.views.ViewContext2;

class ClockLoadsPanel extends InstTermTablePanel {
  final ClockDistributionDialog owner;

  ClockLoadsPanel(ClockDistributionDialog owner, ViewContext2 view, boolean showEnable, boolean showRoles, boolean showNet, boolean showId) {
    super(view, showEnable, showRoles, showNet, showId);
    this.owner = owner;
  }

  @Override
  public String getName() {
    return "Clock Loads";
  }
}
