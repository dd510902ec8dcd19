/*
 * Applies fixed sizes to tables and trees: rows 18 pixels high and table headers 25 pixels high.
 */
package ui.utils.sdx;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.JTree;

public class TableHeights {

  public static final int ROW_HEIGHT = 18;
  public static final int HEADER_HEIGHT = 25;

  public static void configureTable(final JTable table) {
    setTableRowHeight(table);
    setTableHeaderHeight(table);
  }

  public static void setTableRowHeight(final JTable table) {
    table.setRowHeight(ROW_HEIGHT);
  }

  /**
   * Only the header's minimum height changes; the width is kept from its current minimum size.
   */
  public static void setTableHeaderHeight(final JTable table) {
    Dimension dim = table.getTableHeader().getMinimumSize();
    dim.height = HEADER_HEIGHT;
    table.getTableHeader().setMinimumSize(dim);
  }

  /**
   * Trees use the same row height as tables.
   */
  public static void setTreeRowHeight(final JTree tree) {
    tree.setRowHeight(ROW_HEIGHT);
  }
}
