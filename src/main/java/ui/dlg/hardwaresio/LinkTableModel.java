/*
 * Keeps the pending NewLinkRow entries in links, which NewLinksPanel adds to and removes from
 * directly. Column 0 is the description, 1 is TX, 2 is RX and 3 is loopback. When SioManager
 * reports no active RX at construction, the column count drops to 3, which hides the loopback
 * column. Only the description and, for self-loop rows, the loopback are editable. Every write
 * fires a full data change.
 */
package ui.dlg.hardwaresio;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.data.labtools.siolink.LinkSubgroup;
import ui.data.labtools.siolink.SioManager;

/**
 * TableModel for a table displaying a list of GT links that represent potential sio links. Allows editing the link description
 * and toggling internal loopback; the loopback column is shown only when active RX devices exist.
 */
class LinkTableModel extends AbstractTableModel {
  LinkTableModel() {
    links = new ArrayList();
    // This is checked once when the model is built; later changes to active RX do not show or hide
    // the column.
    loopbackSupported = (SioManager.hasActiveRx());
  }

  @Override
  public int getRowCount() {
    return links.size();
  }

  @Override
  public int getColumnCount() {
    // Loopback has the last index, 3, so returning 3 leaves it out.
    return (loopbackSupported)? 4 : 3;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    NewLinkRow row = (NewLinkRow)links.get(rowIndex);
    switch (columnIndex) {
      case COL_TX:
        return row.getTxGt();
        
      case COL_RX:
        return row.getRxGt();
        
      case COL_DESCRIPTION:
        return row.getDescription();
        
      case COL_LOOPBACK:
        // The value is boxed to Boolean, which matches getColumnClass, so the cell shows as a
        // checkbox.
        return row.isLoopback();
        
      default:
        return null;
    }
  }

  @Override
  public String getColumnName(int column) {
    switch (column) {
      case COL_TX:
        return "TX";
        
      case COL_RX:
        return "RX";
        
      case COL_DESCRIPTION:
        return "Description";
        
      case COL_LOOPBACK:
        return "Internal Loopback";
        
      default:
        return "";
    }
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    switch (columnIndex) {
      case COL_TX:
      case COL_RX:
        return false;
        
      case COL_DESCRIPTION:
        return true;
        
      // Loopback is editable only if the link row allows it
      case COL_LOOPBACK:
        NewLinkRow row = (NewLinkRow)links.get(rowIndex);
        // Rows that are not self-loops show their loopback value as read-only.
        return row.isSelfLoop();
        
      default:
        return false;
    }
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    switch (columnIndex) {
      case COL_TX:
      case COL_RX:
        return LinkSubgroup.class;
        
      case COL_DESCRIPTION:
        return String.class;
        
      case COL_LOOPBACK:
        return Boolean.class;
        
      default:
        return Object.class;
    }
  }

  @Override
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    NewLinkRow row = (NewLinkRow)links.get(rowIndex);
    switch (columnIndex) {
      case COL_TX:
      case COL_RX:
        break;
        
      case COL_DESCRIPTION:
        row.setDescription((String)aValue);
        break;
        
      case COL_LOOPBACK:
        // Writes to a row that is not a self-loop are ignored here too, even when they do not come
        // through cell editing.
        if (row.isSelfLoop()) {
          row.setLoopback((Boolean)aValue);
        }
        break;
    }
    // The change fires even for TX and RX, which ignore the value, so the whole table repaints.
    fireTableDataChanged();
  }

  /**
   * ArrayList throws IndexOutOfBoundsException for an index outside 0 to size minus 1.
   */
  public NewLinkRow getLinkAt(int row) {
    return (NewLinkRow)links.get(row);
  }

  /**
   * Returns the list the model reads, not a copy.
   */
  public ArrayList getLinks() {
    return links;
  }

  /////////////////////////////////////////////////////////////////////////////
  // private members

  private static final int COL_DESCRIPTION = 0;
  private static final int COL_TX = 1;
  private static final int COL_RX = 2;
  private static final int COL_LOOPBACK = 3;
  private static final int COL_RESERVED = 4;

  /**
   * NewLinksPanel changes this directly and then has to fire the table change itself, which it
   * does in refreshTable.
   */
  ArrayList links;
  
  private boolean loopbackSupported = true;
}
