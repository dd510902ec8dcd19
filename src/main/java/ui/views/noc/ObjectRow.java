/*
 * Header-only tree-table row for one ChartQuery, showing its name, returning it as the row's
 * selectable object and using the row itself as each column value.
 */
package ui.views.noc;

import ui.data.Selectable;
import ui.data.noc.ChartQuery;

class ObjectRow extends NocRow {
  final NocDeviceObjectsPanel owner;
  private ChartQuery instance;

  public ObjectRow(NocDeviceObjectsPanel owner, ChartQuery instance) {
    super(owner);
    this.owner = owner;
    this.instance = instance;
  }

  @Override
  public Selectable getSelectable() {
    return instance;
  }

  @Override
  public String getName(boolean showCount) {
    return instance.getName();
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
