/*
 * One check box instance is reused for every cell of the column. Each call recolors it for the
 * row's selection state, ticks it only for Boolean.TRUE and hides it when the value is null.
 */
package ui.dlg.incremental;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the select column of the run tree in selection mode as a centered check box; rows
 * without a value show an empty cell.
 */
class SelectCellRenderer extends JCheckBox implements TableCellRenderer {

  final ExpRunTreePanel panel;

  SelectCellRenderer(ExpRunTreePanel panel) {
    this.panel = panel;
    setHorizontalAlignment(SwingConstants.CENTER);
    // No border is painted, so the box draws like a plain cell.
    setBorderPainted(false);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int col) {
    setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    // A FALSE value, or any value that is not a Boolean, shows unticked.
    setSelected(Boolean.TRUE.equals(value));
    // Visibility must be set on every call because the shared instance keeps the state of the
    // previous cell.
    setVisible(value != null);
    return this;
  }
}
