/*
 * Defines the parameter tree table's columns. The static block gives each constant its declaration
 * index, NAME 0 and ENABLE 1, and collects them into the list that models and rows index by column
 * number. isValid is false only while the index is still -1.
 */
package ui.data.coregen.gensettings;

import java.util.ArrayList;
import java.util.List;

public enum ParamColumn
{
  NAME("Name"), ENABLE("Enable");

  private static final List ALL_COLS;
  private int m_columnIndex = -1;
  private String m_dispName;

  static {
      final List cols = new ArrayList();
      int i = 0;
      for (final ParamColumn col : values()) {
          cols.add(col);
          col.m_columnIndex = i++;
      }
      ALL_COLS = cols;
  }
  ParamColumn(final String name) {
      this.m_dispName = name;
  }

  public static List getColumns() {
      return ALL_COLS;
  }

  public String getDisplayName() {
      return this.m_dispName;
  }

  public int getColumnIndex() {
      return this.m_columnIndex;
  }

  public boolean isValid() {
      return this.getColumnIndex() != -1;
  }


}
