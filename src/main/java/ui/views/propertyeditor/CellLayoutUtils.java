package ui.views.propertyeditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JTable;

import ui.utils.Strings;

/**
 * Utilities for table cell layout.
 */
public class CellLayoutUtils {

  /**
   * Button hit testing hot spot.
   * @param insets cell insets
   * @param e Based on MouseEvent.getSource() instanceof JTable
   * @return true if button event was actually on button, not the pad
   */
  static boolean hitTest(Insets insets, MouseEvent e) {
    assert(e.getSource() instanceof JTable);
    JTable table = (JTable)e.getSource();
    Point point = e.getPoint();
    int row = table.rowAtPoint(point);
    int column = table.columnAtPoint(point);
    // The cell origin turns the cell-relative inset bounds into table coordinates for comparison
    // with the point.
    Rectangle unaligned = table.getCellRect(row, column, false);
    Rectangle clickArea = getInsetBounds(insets, table, row, column);
    clickArea.translate(unaligned.x, unaligned.y);
    return clickArea.contains(point);
  }
  
  /**
   * Get the bounds of a cell within the insets.
   * @param insets the gap around the cell to be subtracted
   * @param table source table
   * @param row the row
   * @param column the column
   * @return bounds of the cell with insets applied
   */
  static Rectangle getInsetBounds(Insets insets, JTable table, int row, int column) {
    Rectangle unaligned = table.getCellRect(row, column, false);
    int x = 0;
    int w = unaligned.width;
    // Insets apply only if the cell is wide enough; otherwise the full width is used, e.g. width 5
    // with insets 3+3 gives x 0, w 5.
    if (unaligned.width >= insets.left + insets.right) {
      x = insets.left;
      w = unaligned.width - insets.left - insets.right;
    }
    int y = 0;
    int h = unaligned.height;
    // The same rule applies vertically: height 20 with insets 1+1 gives y 1, h 18.
    if (unaligned.height >= insets.top + insets.bottom) {
      y = insets.top;
      h = unaligned.height - insets.top - insets.bottom;
    }
    // Result is relative to the cell origin, not the table.
    return new Rectangle(x, y, w, h);
  }
  
  /**
   * Helper to highlight the cell in red if
   * the path does not exist.
   * 
   * @param path the path
   * @param renderer the component possibly holding the path text
   */
  public static void highlightMissingFile(String path, Component renderer) {
    File file = Strings.isValid(path) ? new File(path) : null;
    // Invalid or null paths are not highlighted; only a given path with no file on disk turns red.
    if (file != null && !file.exists()) {
      renderer.setForeground(Color.red);
    }
  }

  /** Utility class. */
  private CellLayoutUtils() {
  }
}
