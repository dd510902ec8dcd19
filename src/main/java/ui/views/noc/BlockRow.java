/*
 * Header-only tree-table row for one NocChannel in the device panel; it shows the channel's name,
 * returns the channel as its selectable object and uses the row itself as each column value.
 */
package ui.views.noc;

import ui.data.Selectable;
import ui.data.noc.NocChannel;

class BlockRow extends NocRow {
  final NocDeviceObjectsPanel owner;
  private NocChannel block;

  public BlockRow(NocDeviceObjectsPanel owner, NocChannel block) {
    super(owner);
    this.owner = owner;
    this.block = block;
  }

  @Override
  public Selectable getSelectable() {
    return block;
  }

  @Override
  public String getName(boolean showCount) {
    return block.getName();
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
