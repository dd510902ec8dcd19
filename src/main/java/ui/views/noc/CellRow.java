/*
 * Header-only tree-table row for one ChartYAxis, built with a NocDesignObjectsPanel; it shows the
 * axis name, returns the axis as its selectable object and uses itself as every column value.
 */
package ui.views.noc;

import ui.data.Selectable;
import ui.data.noc.ChartYAxis;

class CellRow extends Clock {
  final NocDesignObjectsPanel panel;
  private ChartYAxis item;

  public CellRow(NocDesignObjectsPanel treeViewPanel, ChartYAxis selectableGroup) {
    super(treeViewPanel);
    panel = treeViewPanel;
    item = selectableGroup;
  }

  @Override
  public Selectable getSelectable() {
    return item;
  }

  @Override
  public String getName(boolean showCount) {
    return item.getName();
  }

  @Override
  public Object getRowValueAt(int rowIndex) {
    return this;
  }

  @Override
  public boolean isHeaderOnly() {
    return true;
  }
}
