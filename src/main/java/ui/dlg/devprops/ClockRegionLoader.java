/*
 * Computes statistics for the owner's current clock region through the floorplan, using the
 * request given at creation, and stores them in the owner's clockRegionStatistics field.
 */
package ui.dlg.devprops;

import ui.data.ClockRegionStats;

class ClockRegionLoader implements Runnable {
  final ClockRegionStats netlistRequest;
  final ClockRegionDialog owner;

  ClockRegionLoader(ClockRegionDialog owner, ClockRegionStats request) {
    this.owner = owner;
    this.netlistRequest = request;
  }
    
  @Override
  public void run() {
    owner.clockRegionStatistics = owner.floorplan.computeStatistics(owner.clockRegion, netlistRequest);
  }

}
