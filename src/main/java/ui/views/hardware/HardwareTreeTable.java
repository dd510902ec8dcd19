package ui.views.hardware;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

/**
 * The Hardware tree table.
 */
class HardwareTreeTable extends HTreeTable {
  
  final HardwareTreePanel panel;

  HardwareTreeTable(HardwareTreePanel hardwareTreePanel, HResource resource) {
    super(resource);
    this.panel = hardwareTreePanel;
  }
  
  @Override
  public String getTableColumnPreferenceKey() {
    // A fixed key, so every instance shares one column preference.
    return "HARDWARE_TREE_TABLE_COLUMNS";
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int index) {
    // For the Name column, use the tree name renderer
    if (index == 0) {
      // The panel fills both renderer roles.
      return new TreeNameRenderer(panel, panel);
    }
    // For the second column, use the row icon renderer
    else if (index == 1) {
      return new TableRowIconRenderer(panel);
    }
    // Every column after the second uses the default renderer.
    return super.createTableColumnCellRenderer(index);
  }

  /**
   * A double-click press on an openable row is consumed here and never reaches the default
   * handling; every other event falls through.
   */
  @Override
  protected void handleMouseEvent(MouseEvent event) {
    // check for a double click press
    if (isDoubleClickEnabled() && (event.getClickCount() == 2) && (event.getID() == MouseEvent.MOUSE_PRESSED)) {

      // find which tree row the mouse event was targeted
      int rowIndex = rowAtPoint(event.getPoint());

      // skip the default handling for an openable row
      if (panel.isOpenable(panel.getSelectableAt(rowIndex))) {
        return;
      }
    }
    super.handleMouseEvent(event);
  }
}
