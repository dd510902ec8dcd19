/*
 * Lets the base renderer format each cell of the run tree, then sets the cell's font by whether
 * the row's run is in progress.
 */
package ui.dlg.incremental;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

import ui.utils.jide.table.editors.FormattedCellRenderer;

/**
 * The default renderer of the run tree's cells: rows of runs in progress are drawn in bold.
 */
class RowCellRenderer extends FormattedCellRenderer {

  final ExperimentTreeTable table;

  RowCellRenderer(ExperimentTreeTable table) {
    super();
    this.table = table;
  }

  @Override
  public Component getTableCellRendererComponent(JTable jtable, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int col) {
    Component component = super.getTableCellRendererComponent(jtable, value, isSelected, hasFocus, row, col);
    // The row comes from the tree table given at construction, not from the JTable argument.
    Object rowObject = this.table.getRowAt(row);
    boolean running = rowObject instanceof ExperimentRow && ((ExperimentRow) rowObject).isRunInProgress();
    // Plain is set for every other row so that a bold font from an earlier cell does not carry
    // over when the same component is returned again.
    component.setFont(component.getFont().deriveFont(running ? Font.BOLD : Font.PLAIN));
    return component;
  }
}
