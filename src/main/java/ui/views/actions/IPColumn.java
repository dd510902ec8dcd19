/*
 * The fixed set of columns for the IP table, each with a display name and a position. The static
 * block numbers the constants in declaration order, from NAME at 0 to REPOSITORY at 4, and
 * ALL_COLS keeps that same order.
 */
package ui.views.actions;

import java.util.ArrayList;
import java.util.List;

public enum IPColumn {
	  NAME("Name"), VERSION("Version"), VENDOR("Vendor"), VLNV("VLNV"), REPOSITORY(
		      "External Repository");

		  private static final List ALL_COLS;
		  static {
		    int i = 0;
		    List list = new ArrayList();
		    for (IPColumn col : IPColumn.values()) {
		      list.add(col);
		      col.m_columnIndex = i++;
		    }
		    ALL_COLS = list;
		  }

		  private int m_columnIndex = -1;
		  private String m_name;

		  IPColumn(String name) {
		    m_name = name;
		  }

		  public String getName() {
		    return m_name;
		  }

		  public int getColumnIndex() {
		    return m_columnIndex;
		  }

		  public boolean isValid() {
		    return getColumnIndex() != -1;
		  }

		  public static List getColumns() {
		    return ALL_COLS;
		  }
		}
