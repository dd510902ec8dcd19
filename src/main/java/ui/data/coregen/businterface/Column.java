/*
 * Defines the channel table's columns with display and id names, and gives each a table index that
 * depends on whether the recovered-clock column is shown.
 */
package ui.data.coregen.businterface;

import java.util.ArrayList;
import java.util.List;

public enum Column
{
  NAME("Channel", "CHANNEL"), 
  ENABLE("Enable", "ENABLE"), 
  TX_REFCLK("TX Ref Clk Source", "TX_REFCLK"), 
  RX_REFCLK("RX Ref Clk Source", "RX_REFCLK"), 
  RX_RECCLK("Drive recovered RX clock", "RX_RECCLK"), 
  DATA_PINS("Data pins", "DATA_PINS");
  
  private int m_columnIndex = -1;
  private String m_dispName;
  private String m_idName;
  private static List ALL_COLS = null;
  
  private Column(String dispName, String idName)
  {
    this.m_idName = idName;
    this.m_dispName = dispName;
  }
  
  public String getDisplayName() {
    return this.m_dispName;
  }
  
  public String getIdName() {
    return this.m_idName;
  }
  
  public int getColumnIndex() {
    return this.m_columnIndex;
  }
  
  /**
   * Numbers the shown columns in declaration order and stores them as the static list that
   * getColumns returns, which is null before the first call. A hidden RX_RECCLK gets -1, so
   * without it DATA_PINS gets index 4 instead of 5.
   */
  public static void updateColumns(boolean enableRx_recclk) {
    int ix = 0;
    List as = new ArrayList();
    for (Column col : values()) {
      if ((enableRx_recclk) || (col != RX_RECCLK))
      {
        as.add(col);
        col.m_columnIndex = (ix++);
      }
    }
    if (!enableRx_recclk) {
      RX_RECCLK.m_columnIndex = -1;
    }
    ALL_COLS = as;
  }
  
  public static List<Column> getColumns() {
    return ALL_COLS;
  }
}
