/*
 * Clock summary tree table for the pulse width section: it keeps its owning section, stores column
 * preferences under a fixed key, and builds a PulseWidthClockTreeModel over the view's floorplan
 * starting from an empty list.
 */
package ui.views.pulsewidth;

import java.util.ArrayList;
import java.util.Vector;

import ui.views.ViewContext;
import ui.views.timing.ClockSummaryTreeTable;
import ui.views.timing.TimingResultsTableModel;

class PulseWidthClockTree
extends ClockSummaryTreeTable
{
  final PulseWidthClockSectionTab section;

  PulseWidthClockTree(PulseWidthClockSectionTab section, ViewContext view, Vector value) {
    super(view, value);
    this.section = section;
  }

  @Override
  public String getTableColumnPreferenceKey() {
    return "PWCLOCK_SUMMARY_TREE_TABLE";
  }

  @Override
  protected TimingResultsTableModel createModel() {
    return new PulseWidthClockTreeModel(this, getView().getFloorplan(), new ArrayList());
  }
}
