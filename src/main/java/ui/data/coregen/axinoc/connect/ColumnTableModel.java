/*
 * Table model for a tree table of connection settings, where each row is a ConfigTreeRow of the
 * owning NocQosTreePanel and each column number is turned into a ColumnType through
 * ColumnType.getColumns(), so initColumns must add columns in enum order. Bandwidth, burst length
 * and exclusive group cells of child rows read and write a per-connection string map from
 * owner.model.getConnections(parentName), and a changed value makes buildConnectionString rebuild
 * that parent. The other cells read the row's ConnectionConfig node and write both the node and
 * owner.model.setBusParam. isCellEditable decides which of these write paths the table can reach.
 */
package ui.data.coregen.axinoc.connect;

import com.jidesoft.grid.ColumnWidthTableModel;

import java.util.HashMap;

import ui.utils.jide.table.HTreeTableModel;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

class ColumnTableModel extends HTreeTableModel implements ColumnWidthTableModel {

    /**
     * Built only in the constructor, so a later change of owner.ipMode does not change the column
     * count.
     */
    private ColumnModel columnList;

    final NocQosTreePanel owner;

    ColumnTableModel(NocQosTreePanel _owner) {
        super(null);
        owner = _owner;
        // The column set depends on owner.ipMode, so owner must be assigned before this call.
        initColumns();
    }
 
    private void initColumns() {

        columnList = new ColumnModel();
        // col runs 0..7 for the shared columns and 8..14 otherwise, matching each ColumnType
        // ordinal.
        int col = 0;
        columnList.addColumn(new ColumnDefinition(col++, String.class, ColumnType.DESCRIPTION.getName()));
        columnList.addColumn(new ColumnDefinition(col++, String.class, ColumnType.R_TRAFFIC_CLASS.getName()));
        columnList.addColumn(new ColumnDefinition(col++, String.class, ColumnType.W_TRAFFIC_CLASS.getName()));
        columnList.addColumn(new ColumnDefinition(col++, float.class, ColumnType.RBW.getName()));
        columnList.addColumn(new ColumnDefinition(col++, float.class, ColumnType.WBW.getName()));
        columnList.addColumn(new ColumnDefinition(col++, String.class, ColumnType.R_AVG_BURST.getName()));
        columnList.addColumn(new ColumnDefinition(col++, String.class, ColumnType.W_AVG_BURST.getName()));
        columnList.addColumn(new ColumnDefinition(col++, String.class, ColumnType.EXGROUP.getName()));

        // In IP mode only the first eight columns exist, so the width, rate limiter and max burst
        // types are never asked for.
        if (!owner.ipMode) {
            columnList.addColumn(new ColumnDefinition(col++, long.class, ColumnType.DATA_WIDTH.getName()));
            columnList.addColumn(new ColumnDefinition(col++, long.class, ColumnType.TDATA_NUM_BYTES.getName()));
            columnList.addColumn(new ColumnDefinition(col++, long.class, ColumnType.TDEST_WIDTH.getName()));
            columnList.addColumn(new ColumnDefinition(col++, long.class, ColumnType.R_RATE_LIMITER.getName()));
            columnList.addColumn(new ColumnDefinition(col++, long.class, ColumnType.W_RATE_LIMITER.getName()));
            columnList.addColumn(new ColumnDefinition(col++, long.class, ColumnType.R_MAX_BURST_LENGTH.getName()));
            columnList.addColumn(new ColumnDefinition(col++, long.class, ColumnType.W_MAX_BURST_LENGTH.getName()));
        }
    }

    @Override
    public int getColumnCount() {
        return columnList.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnList.getColumnName(columnIndex);
    }

    /**
     * Converts kilobytes per second to megabits per second: 128 KB/s gives 128*8/1024 = 1.0.
     */
    private float toDisplayBandwidth(float KBpersec) {
      float Mbitpersec = KBpersec * 8 / 1024;
      return Mbitpersec;
    }

    /**
     * Inverse of toDisplayBandwidth, truncated toward zero: 1.0 gives 128, and 0.01 gives 1.28,
     * stored as 1.
     */
    private long toStoredBandwidth(float Mbitpersec) {
      float KBpersec = Mbitpersec  * 1024 / 8;
      return (long) KBpersec;
    }

    /**
     * Keeps a burst length within 1..256: empty or non-numeric text gives the default 4, "0" gives
     * 1 and "300" gives 256.
     */
    private String clampBurstLength(String avb, ConnectionConfig from) {
      int max_len = 256;
      int avb_len = 4;
      if (!avb.isEmpty()) {
        try {
          avb_len = Integer.parseInt(avb);
        } catch (NumberFormatException e) {
          avb_len = 4;
        }
      }
      if (avb_len < 1) {
        avb_len = 1;
      } else if (avb_len > max_len) {
        avb_len = max_len;
      }
      return Integer.toString(avb_len);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfigTreeRow row = (ConfigTreeRow)getRowAt(rowIndex);
        if (row == null) { return null; }
        ColumnType colType = (ColumnType) ColumnType.getColumns().get(columnIndex);
        switch (colType) {
        case DESCRIPTION: return row.getName();
        case RBW:
        case WBW:
        case R_AVG_BURST:
        case W_AVG_BURST:
        case EXGROUP: {
          if (row.isTopLevel()) { 
            return null; // cell editor is disabled in this case
          }
          ConfigTreeRow parentRow = (ConfigTreeRow) row.getParent(); 
          // A child row without a parent gets fixed defaults: an empty group, or "5" for the other
          // columns.
          if (parentRow == null) {
            if (colType == ColumnType.EXGROUP) {
              return "";
            }
            return "5";
          }
          // Entries are looked up by parent row name, then by this row's name; each maps
          // ColumnType constant names to string values.
          HashMap<String,String> connect = 
              (HashMap<String,String>) owner.model.getConnections(parentRow.getName()).get(row.getName());
          // without a connection entry the node value is shown
          if (connect == null) break; 
          String gValue = connect.get(colType.toString());
          // With bandwidth headers on, the stored KB/s is shown as Mbit/s with two decimals, e.g.
          // "128" shows as "1.00".
          if (owner.bandwidthHeaders &&
            (colType == ColumnType.RBW || colType == ColumnType.WBW)) {
            return String.format("%.02f", toDisplayBandwidth(Float.parseFloat(gValue)));
          }
          else if (colType == ColumnType.R_AVG_BURST || colType == ColumnType.W_AVG_BURST) {
            // Inherited rows show a blank burst length, and isCellEditable disables these cells
            // for them.
            if (row.isInherited()) {
              return null;
            } else {
              if (!gValue.isEmpty()) {
                gValue = clampBurstLength(gValue, parentRow.getNode());
              }
              return gValue;
            }
          } else {
            return gValue;
          }
        }
        }
        // Reached by the remaining columns and by child rows lacking a connection entry; label
        // rows have no node, so they return here before getFirstValue.
        if (row.isLabelRow()) return "";
        // never show inherited value for traffic class
        if (row.isInherited() && (colType == ColumnType.R_TRAFFIC_CLASS ||
            colType == ColumnType.W_TRAFFIC_CLASS)) {
            return "";
        }
        // Node values are keyed by the enum constant name, not the header text.
        return row.getNode().getFirstValue(colType.toString());
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ConfigTreeRow row = (ConfigTreeRow)getRowAt(rowIndex);
        if (row == null || aValue == null) { return; }

        ColumnType ctype = (ColumnType) ColumnType.getColumns().get(columnIndex);
        switch (ctype) {
        case RBW:
        case WBW:
        case R_AVG_BURST:
        case W_AVG_BURST:
        case EXGROUP: {
          if (row.isTopLevel()) {
            return;
          }
          ConfigTreeRow parentRow = (ConfigTreeRow) row.getParent(); 
          if (parentRow == null) { 
            return; 
          }
          HashMap<String,String> conn = 
              (HashMap<String,String>) owner.model.getConnections(parentRow.getName()).get(row.getName());
          if (conn == null) {
            return;
          }
          String sValue = aValue.toString();
          // An unchanged value leaves the map and connection string alone; the comparison uses the
          // edited text before any conversion.
          if (!sValue.equals(conn.get(ctype.toString()))) {
            if (owner.bandwidthHeaders &&
              (ctype == ColumnType.RBW || ctype == ColumnType.WBW)) {
              // Converts the entered Mbit/s back to KB/s for storage, e.g. "2" becomes "256".
              sValue = Long.toString(toStoredBandwidth(Float.parseFloat(sValue)));
            }
            if ((ctype == ColumnType.R_AVG_BURST || ctype == ColumnType.W_AVG_BURST)
                && !sValue.isEmpty()) {
                sValue = clampBurstLength(sValue, parentRow.getNode());
            }
            conn.put(ctype.toString(), sValue);
            owner.model.buildConnectionString(parentRow.getName());
            return;
          }
          return;
        }
        }
        // The width columns are written for any row; every other column is written only for
        // top-level rows.
        if (!(ctype == ColumnType.DATA_WIDTH || ctype == ColumnType.TDATA_NUM_BYTES || ctype == ColumnType.TDEST_WIDTH) 
          && !row.isTopLevel()) {
          return;
        }
        // The node and the bus parameter named after the row receive the same string.
        row.getNode().setValue(ctype.toString(), aValue.toString());
        owner.model.setBusParam(row.getName(), ctype.toString(), aValue.toString());
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ConfigTreeRow row = (ConfigTreeRow)getRowAt(rowIndex);
        if (row == null) { return false; }

        ColumnType colType = (ColumnType) ColumnType.getColumns().get(columnIndex);

        switch (colType) {
        case DESCRIPTION:
            return false;  // name is not editable
        case EXGROUP:
        case RBW:
        case WBW:
              // Only connections (child rows) may be edited.
          return !row.isTopLevel() && row.isReadOnlyRow(); 
        case R_AVG_BURST:
        case W_AVG_BURST:
            // Burst cells also follow the inherited rule of getValueAt, which shows them blank.
            return !row.isTopLevel() && row.isReadOnlyRow() && !row.isInherited();
        case R_TRAFFIC_CLASS:
        case W_TRAFFIC_CLASS:
            // only top level rows may be edited
            return row.isTopLevel() && row.isLockedRow() && !row.isInherited();
        case DATA_WIDTH:
            // rows without a node reference can't be edited
            return (row.getNode() != null);
        case TDATA_NUM_BYTES:
        case TDEST_WIDTH:
            return true;
        default:
            break;
        }

        // other cells are visible but disabled if not top row

        return row.isTopLevel();
    }

    public int getMinimumWidth(int columnIndex) {
        return -1;
    }

    /**
     * Only the data width column gets a preferred width, 70; every other column, and every minimum
     * and maximum, gets -1.
     */
    public int getPreferredWidth(int columnIndex) {
        ColumnType col = (ColumnType) ColumnType.getColumns().get(columnIndex);
        return (col == ColumnType.DATA_WIDTH) ? 70 : -1;
    }

    public int getMaximumWidth(int columnIndex) {
        return -1;
    }

}
