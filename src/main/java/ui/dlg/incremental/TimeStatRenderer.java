/*
 * A right-aligned FormattedCellRenderer for time stats. It keeps the tree table and panel it was
 * built for, and renders each cell through the base class.
 */
package ui.dlg.incremental;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.utils.jide.table.editors.FormattedCellRenderer;

/**
 * Renders an elapsed-time stat of the run tree, right-aligned, as the time value formats itself.
 */
class TimeStatRenderer extends FormattedCellRenderer {

  final ExperimentTreeTable table;
  final ExpRunTreePanel panel;

  TimeStatRenderer(ExperimentTreeTable table, ExpRunTreePanel panel) {
    super();
    this.table = table;
    this.panel = panel;
    // Set once here, and the same instance serves every cell.
    setHorizontalAlignment(SwingConstants.TRAILING);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int col) {
    // The text and colors come entirely from the base class for the given value.
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
  }
}
