/*
 * Extended table for the switchbox list. It keeps its column layout under its own preference key
 * and gives each column a SwitchboxCellRenderer tied to the owning panel.
 */
package ui.dlg.devicetables;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class SwitchboxTable
extends ExtendedTable {

  final SwitchboxTablePanel switchboxPanel;

  SwitchboxTable(SwitchboxTablePanel switchbox, HResource resource) {
    super(resource);
    switchboxPanel = switchbox;
  }

  @Override
  public String getTableColumnPreferenceKey() {
    return "SWITCHBOX_TABLE_COLUMNS";
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
    // Every column index gets the same renderer class; isIconColumn decides where the icon goes.
    return new SwitchboxCellRenderer(this, switchboxPanel);
  }
}
