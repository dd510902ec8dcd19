/*
 * Tree-table model for the scan view. It defines eighteen columns over HardwareTreeRow rows, maps
 * each column to an HwSioScan property key, and decides for each cell whether editing is allowed.
 * Column ids stay fixed while the ColumnModel tracks their on-screen order, and getColumnIndex and
 * getColumnPosition translate between the two. Editability combines the column definition, the
 * row's property rules and, for scans, whether the scan is running.
 */
package ui.views.link.tree;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.List;

import ui.data.labtools.siolink.HwSioScan;
import ui.resource.utils.HResourceUtils;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.utils.jide.table.HTreeTableModel;

public class PropertyKeys extends HTreeTableModel implements ColumnDraggableSupport {
   /**
    * Column ids. initColumns passes these same literal values to ColumnDefinition, and
    * COLUMN_COUNT equals the 18 that getColumnCount returns.
    */
   public static final int COLUMN_NAME = 0;
   public static final int COLUMN_LINK = 1;
   public static final int COLUMN_LINK_SETTINGS = 2;
   public static final int COLUMN_RESET_RX = 3;
   public static final int COLUMN_SCAN_TYPE = 4;
   public static final int COLUMN_STATUS = 5;
   public static final int COLUMN_PROGRESS = 6;
   public static final int COLUMN_OPEN_AREA = 7;
   public static final int COLUMN_OPEN_UI_PERCENT = 8;
   public static final int COLUMN_HORZ_INCR = 9;
   public static final int COLUMN_HORZ_RANGE = 10;
   public static final int COLUMN_VERT_INCR = 11;
   public static final int COLUMN_VERT_RANGE = 12;
   public static final int COLUMN_DWELL = 13;
   public static final int COLUMN_DWELL_BER = 14;
   public static final int COLUMN_DWELL_TIME = 15;
   public static final int COLUMN_START_TIME = 16;
   public static final int COLUMN_END_TIME = 17;
   public static final int COLUMN_COUNT = 18;
   protected ColumnModel columnModel;

   public PropertyKeys(List list) {
      super(list);
      this.initColumns();
   }

   protected void initColumns() {
      this.columnModel = new ColumnModel();
      this.columnModel.addColumn(new ColumnDefinition(0, HardwareTreeRow.class, "Name"));
      this.columnModel.addColumn(new ColumnDefinition(1, String.class, "Link"));
      this.columnModel.addColumn(new ColumnDefinition(2, String.class, "Link Settings"));
      // isCellEditable first asks each column definition isEditable. Only the definitions for
      // Reset RX and for columns 9 to 15 get a fourth argument here.
      this.columnModel.addColumn(new ColumnDefinition(3, String.class, "Reset RX", true));
      this.columnModel.addColumn(new ColumnDefinition(4, String.class, "Scan Type"));
      this.columnModel.addColumn(new ColumnDefinition(5, String.class, "Status"));
      // Progress and Dwell Time are declared Integer, Name is declared HardwareTreeRow, and every
      // other column is String.
      this.columnModel.addColumn(new ColumnDefinition(6, Integer.class, "Progress"));
      this.columnModel.addColumn(new ColumnDefinition(7, String.class, "Open Area"));
      this.columnModel.addColumn(new ColumnDefinition(8, String.class, "Open UI %"));
      // The static caption is assigned just before the next definition is built, so the order of
      // these statements matters. It is not reset afterwards, so definitions 14 to 17 are built
      // while the dwell caption is still assigned.
      HResourceUtils.ms_tipUseCaption = "Horizontal Increment";
      this.columnModel.addColumn(new ColumnDefinition(9, String.class, "Horz Incr", true));
      HResourceUtils.ms_tipUseCaption = "Horizontal Range";
      this.columnModel.addColumn(new ColumnDefinition(10, String.class, "Horz Range", true));
      HResourceUtils.ms_tipUseCaption = "Vertical Increment";
      this.columnModel.addColumn(new ColumnDefinition(11, String.class, "Vert Incr", true));
      HResourceUtils.ms_tipUseCaption = "Vertical Range";
      this.columnModel.addColumn(new ColumnDefinition(12, String.class, "Vert Range", true));
      HResourceUtils.ms_tipUseCaption = "Dwell Type (BER or Time)";
      this.columnModel.addColumn(new ColumnDefinition(13, String.class, "Dwell", true));
      this.columnModel.addColumn(new ColumnDefinition(14, String.class, "Dwell BER", true));
      this.columnModel.addColumn(new ColumnDefinition(15, Integer.class, "Dwell Time", true));
      this.columnModel.addColumn(new ColumnDefinition(16, String.class, "Start Time"));
      this.columnModel.addColumn(new ColumnDefinition(17, String.class, "End Time"));
   }

   public int getColumnCount() {
      return 18;
   }

   public String getColumnName(int column) {
      return this.columnModel.getColumnName(column);
   }

   public Class<?> getColumnClass(int columnIndex) {
      return this.columnModel.getColumnClass(columnIndex);
   }

   /**
    * Takes a display position and returns the fixed column id at that position; getColumnPosition
    * does the reverse.
    */
   public int getColumnIndex(int position) {
      return this.columnModel.getColumnId(position);
   }

   public int getColumnPosition(int columnIndex) {
      return this.columnModel.findColumnIndex(columnIndex);
   }

   /**
    * Name and Link, ids 0 and 1, and any id outside the range map to the empty string.
    */
   public static String getPropertyKey(int columnIndex) {
      switch(columnIndex) {
      case 2:
         return HwSioScan.LINK_SETTINGS;
      case 3:
         return HwSioScan.RESET_RX_AFTER_APPLYING_SETTINGS;
      case 4:
         return HwSioScan.SCAN_TYPE;
      case 5:
         return HwSioScan.STATUS;
      case 6:
         return HwSioScan.PROGRESS;
      case 7:
         return HwSioScan.OPEN_AREA;
      case 8:
         return HwSioScan.HORIZONTAL_PERCENTAGE;
      case 9:
         return HwSioScan.HORIZONTAL_INCREMENT;
      case 10:
         return HwSioScan.HORIZONTAL_RANGE;
      case 11:
         return HwSioScan.VERTICAL_INCREMENT;
      case 12:
         return HwSioScan.VERTICAL_RANGE;
      case 13:
         return HwSioScan.DWELL;
      case 14:
         return HwSioScan.DWELL_BER;
      case 15:
         return HwSioScan.DWELL_TIME;
      case 16:
         return HwSioScan.DATE_AND_TIME_STARTED;
      case 17:
         return HwSioScan.DATE_AND_TIME_ENDED;
      default:
         return "";
      }
   }

   public boolean isCellEditable(int rowIndex, int columnIndex) {
      // A column whose definition is not editable is read-only for every row.
      if (!this.columnModel.getColumnDefinition(columnIndex).isEditable()) {
         return false;
      } else {
         HardwareTreeRow row = (HardwareTreeRow)this.getRowAt(rowIndex);
         String key = getPropertyKey(columnIndex);
         // A cell is editable only if the row allows editing the key and has the property, and a
         // scan row must also not be running. Example: Horz Range, id 10, is read-only on a
         // running scan row, but editable on a group row that has the property and allows it.
         return row.isPropertyEditable(key) && (row.isScan() && row.hasProperty(key) && !((HwSioScan)row.getSelectable()).isRunning() || row.isGroup() && row.hasProperty(key));
      }
   }

   public void fireRowUpdated(HardwareTreeRow row) {
      int rowIndex = this.getRowIndex(row);
      // A row that is not found in the model fires no update.
      if (rowIndex >= 0) {
         this.fireTableRowsUpdated(rowIndex, rowIndex);
      }

   }

   public boolean isColumnDraggable(int column) {
      // Name, id 0, can never be dragged to another position.
      return column != 0;
   }
}
