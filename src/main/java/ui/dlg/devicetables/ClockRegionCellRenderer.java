/*
 * Cell renderer for the clock region table; it reuses the shared icon renderer and treats only
 * column zero as the icon column.
 */
package ui.dlg.devicetables;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class ClockRegionCellRenderer
extends IconCellRenderer {
  final ClockRegionTable table;

  ClockRegionCellRenderer(ClockRegionTable table, AbstractSelectableTablePanel panel) {
    super(panel);
    this.table = table;
  }

  @Override
  protected boolean isIconColumn(int columnIndex) {
    return columnIndex == 0;
  }
}
