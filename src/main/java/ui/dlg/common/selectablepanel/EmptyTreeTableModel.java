/*
 * Tree-table model that reports zero columns, so it shows nothing.
 */
package ui.dlg.common.selectablepanel;

import ui.utils.jide.table.HTreeTableModel;

class EmptyTreeTableModel extends HTreeTableModel {

  @Override
  public int getColumnCount() {
    return 0;
  }
}
