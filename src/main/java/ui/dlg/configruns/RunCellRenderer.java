/*
 * Lets the styled base renderer set itself up for the cell's value and returns itself as the
 * component.
 */
package ui.dlg.configruns;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

class RunCellRenderer extends StyledTableCellRenderer
{
  RunCellRenderer(ConfigRunsPanel panel)
  {
    this.owner = panel;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    return this;
  }

  final ConfigRunsPanel owner;
}
