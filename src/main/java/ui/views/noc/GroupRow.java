/*
 * Header-only tree-table row for a SelectableGroup, used for the category rows of the device
 * panel, with an optional count in its label.
 */
package ui.views.noc;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;

class GroupRow extends NocRow {
  final NocDeviceObjectsPanel owner;
  private SelectableGroup group;

  public GroupRow(NocDeviceObjectsPanel owner, SelectableGroup group) {
    super(owner);
    this.owner = owner;
    this.group = group;
  }

  @Override
  public String getName(boolean showCount) {
    int count = group.getCount();
    String name = group.getName();
    // A negative count is never shown; for example, "DDR Sites" with count 3 and showCount true
    // reads "DDR Sites (3)".
    if (showCount && count >= 0) {
      name += " (" + count + ")";
    }
    return name;
  }

  @Override
  public Object getRowValueAt(int rowIndex) {
    return this;
  }

  @Override
  public boolean isHeaderOnly() {
    return true;
  }

  @Override
  public Selectable getSelectable() {
    return group;
  }
};
