package ui.data.coregen.clockconfig;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The list of possible columns to be found in a clock tree.
 *
 */
public enum ClockColumn {

  /**
   * 	Component
   */
  COMP("Component"),
  /**
   * 	Clock Source
   */
  CLKSRC("Clock Source"),
  /**
   * 	Requested Frequency(MHz)
   */
  REQFREQ("Requested Frequency(MHz)"),
  /**
   * 	Actual Frequency(MHz)
   */
  ACTFREQ("Actual Frequency(MHz)"),
  /**
   * 	Range(MHz)
   */
  RANGE("Range(MHz)"),
  /**
   * 	Class
   */
  CLASS("Class");
  /**
   * Holds the constants in declaration order, so a column's position here equals its
   * getColumnIndex().
   */
  private static final List ALL_COLS;
  private int m_columnIndex = -1;
  private String m_name;

  static {
    int columnIndex = 0;
    List<ClockColumn> all = new ArrayList<ClockColumn>();
    // Assigns 0 to COMP up to 5 to CLASS; reordering the constants renumbers every column.
    for (ClockColumn cc : ClockColumn.values()) {
      //add entry to list of all columns.
      all.add(cc);
      //record index of where this column is found in the complete list.
      cc.m_columnIndex = columnIndex++;
    }
    ALL_COLS = all;
  }

  //private so that only constants above will ever be created.
  private ClockColumn(String s) {
    m_name = s;
  }

  public String getName() {
    return m_name;
  }

  /**
   * Returns -1 when no header in the model matches this column's name.
   */
  public int findModelIndex(TableColumnModel tcm) {
    TableColumn tc = findTableColumn(tcm);
    return tc != null ? tc.getModelIndex() : -1;
  }

  /**
   * Matches by header text, so renaming a constant's display name breaks lookups against existing
   * headers. Non-String headers are skipped.
   */
  public TableColumn findTableColumn(TableColumnModel tcm) {
    for (Enumeration e = tcm.getColumns(); e.hasMoreElements();) {
      TableColumn tc = (TableColumn) e.nextElement();
      Object val = tc.getHeaderValue();
      if (val instanceof String) {
        String name = val.toString();
        if (name.equals(getName())) {
          return tc;
        }
      }
    }
    return null;
  }

  /**
   * Return the position of this column in relation to the complete list
   * columns.
   */
  public int getColumnIndex() {
    return m_columnIndex;
  }

  /**
   * Always true once the static block has run, since every constant receives an index there.
   */
  public boolean isValid() {
    return getColumnIndex() != -1;
  }

  /**
   * List of all available columns.
   */
  public static List getColumns() {
    return ALL_COLS;
  }
}
