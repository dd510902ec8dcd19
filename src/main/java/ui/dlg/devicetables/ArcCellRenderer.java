/*
 * Cell renderer for the arc table; it reuses the shared icon renderer and treats only column zero
 * as the icon column.
 */
package ui.dlg.devicetables;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class ArcCellRenderer
extends IconCellRenderer {
  final ArcTable table;

  ArcCellRenderer(ArcTable table, AbstractSelectableTablePanel panel) {
    super(panel);
    this.table = table;
  }

  @Override
  protected boolean isIconColumn(int columnIndex) {
    return columnIndex == 0;
  }
}
