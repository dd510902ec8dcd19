/*
 * Renderer for the configuration column that lets the styled JIDE renderer configure itself for
 * the cell and then returns itself as the cell component.
 */
package ui.dlg.newruns;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

class ConfigCellRenderer extends StyledTableCellRenderer {
  final ConfigEditor owner;

  ConfigCellRenderer(ConfigEditor configEditor) {
    super();
    owner = configEditor;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
    // Called for its effect of setting up this renderer for the cell.
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    return this;
  }

}
