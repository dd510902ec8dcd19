/*
 * Timing results model for the pulse width clock tree; it keeps a reference to that tree and turns
 * off four inherited columns, leaving the rest enabled.
 */
package ui.views.pulsewidth;

import java.util.ArrayList;

import ui.data.Floorplan;
import ui.views.timing.TimingResultsTableModel;

class PulseWidthClockTreeModel
extends TimingResultsTableModel
{
  final PulseWidthClockTree tree;

  PulseWidthClockTreeModel(PulseWidthClockTree tree2, Floorplan fp, ArrayList data) {
    super(fp, data);
    this.tree = tree2;
  }

  // columns 2 to 5 are hidden in this view
  @Override
  protected boolean isColumnEnabled(int col) {
    return col != 2 && col != 5 && col != 3 && col != 4;
  }
}
