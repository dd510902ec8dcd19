/*
 * Shows the owner's stored statistics only while the owner still displays the clock region
 * captured at creation. The statistics panel is cleared, refilled, then laid out again and
 * repainted.
 */
package ui.dlg.devprops;

import ui.data.device.ClockRegion;

class ClockRegionRefresher implements Runnable {
  final ClockRegion expectedClockRegion;
  final ClockRegionDialog owner;

  ClockRegionRefresher(ClockRegionDialog owner, ClockRegion clockRegion) {
    this.owner = owner;
    this.expectedClockRegion = clockRegion;
  }

  @Override
  public void run() {
    // Only show the result if the dialog still shows the same clock region
    if (expectedClockRegion != null && expectedClockRegion.equals(owner.clockRegion)) {
      owner.statisticsPanel.removeAll();
      owner.refreshStatistics(owner.clockRegionStatistics);
      owner.statisticsPanel.revalidate();
      owner.statisticsPanel.repaint();
    }
  }
}
