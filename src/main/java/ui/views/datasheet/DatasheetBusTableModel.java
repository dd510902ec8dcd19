/*
 * Presents one BusTable as table rows and builds its column set from the checks the table reports.
 * The set starts with Source, adds the setup and hold groups and optional slack columns, and ends
 * with Source Offset. Column titles switch to delay and edge wording for output and group ports.
 * getValueAt reads row r straight from the BusTable by column type. The last getPadRowCount rows
 * are worst-case rows: they show the port instead of the terminal and map to no selectable object.
 * The setup and hold value columns are tied to path types, so findTimingRecord can fetch the
 * matching path from the timing database.
 */
package ui.views.datasheet;

import ui.data.Selectable;
import ui.data.timing.BusTable;
import ui.data.timing.DataSheetResults;
import ui.data.timing.PortKind;
import ui.data.timing.TimingPath;
import ui.utils.table.ColumnDefinition;
import ui.views.ViewContext2;

public class DatasheetBusTableModel extends DatasheetBaseTableModel {

   /**
    * These constants are column types, not positions. Because columns are added only when they
    * apply, a position must be resolved through getColumnType before it is compared with them.
    */
   public static final int COLUMN_SOURCE = 0;

   public static final int COLUMN_SETUP = 1;
   public static final int COLUMN_SETUP_EDGE = 2;
   public static final int COLUMN_SETUP_CORNER = 3;
   public static final int COLUMN_HOLD = 4;
   public static final int COLUMN_HOLD_EDGE = 5;
   public static final int COLUMN_HOLD_CORNER = 6;
   public static final int COLUMN_SETUP_SLACK = 7;
   public static final int COLUMN_HOLD_SLACK = 8;
   public static final int COLUMN_SOURCE_OFFSET = 9;

   /**
    * Assigned by setData. Every getter in this model reads from it.
    */
   BusTable timingData;

   /**
    * Columns are built before setData because setData fires a data-changed event, and listeners
    * then query the column set.
    */
   public DatasheetBusTableModel(DataSheetResults timing, BusTable timingData, ViewContext2 view) {
      super(view);
      buildColumns(timingData);
      setData(timing, timingData);
   }

   /**
    * The order here fixes the visible order. For example, a hold-only table without slack gets
    * Source, Hold, Hold Edge, Hold Process Corner and Source Offset, which is five columns.
    */
   protected void buildColumns(BusTable timingData) {
      columns.addColumn(createColumn(COLUMN_SOURCE, timingData));

      if (timingData.hasSetupCheck()) {
         columns.addColumn(createColumn(COLUMN_SETUP, timingData));
         columns.addColumn(createColumn(COLUMN_SETUP_EDGE, timingData));
         columns.addColumn(createColumn(COLUMN_SETUP_CORNER, timingData));
      }

      if (timingData.hasHoldCheck()) {
         columns.addColumn(createColumn(COLUMN_HOLD, timingData));
         columns.addColumn(createColumn(COLUMN_HOLD_EDGE, timingData));
         columns.addColumn(createColumn(COLUMN_HOLD_CORNER, timingData));
      }

      // A slack column is added only when slack columns are wanted and the matching check exists.
      if (timingData.includeSlackColumns()) {
         if (timingData.hasSetupCheck()) {
            columns.addColumn(createColumn(COLUMN_SETUP_SLACK, timingData));
         }

         if (timingData.hasHoldCheck()) {
            columns.addColumn(createColumn(COLUMN_HOLD_SLACK, timingData));
         }
      }

      columns.addColumn(createColumn(COLUMN_SOURCE_OFFSET, timingData));
   }

   /**
    * Output and group ports use the delay and edge titles, and all other kinds use the setup and
    * hold titles. The slack titles are the same for every kind. An index that matches no case
    * returns null.
    */
   private ColumnDefinition createColumn(final int modelIndex, final BusTable timingData) {
      String colName;
      switch (modelIndex) {
      case COLUMN_SOURCE:
         colName = "Source";
         if (timingData.getKind() == PortKind.OUTPUT || timingData.getKind() == PortKind.GROUP) {
            colName = "Pad";
         }
         return new ColumnDefinition(modelIndex, String.class, colName, false);
      case COLUMN_SETUP:
         colName = "Setup";
         if (timingData.getKind() == PortKind.OUTPUT || timingData.getKind() == PortKind.GROUP) {
            colName = "Max Delay";
         }
         return new ColumnDefinition(modelIndex, Float.class, colName, false);
      case COLUMN_SETUP_EDGE:
         colName = "Setup Edge";
         if (timingData.getKind() == PortKind.OUTPUT || timingData.getKind() == PortKind.GROUP) {
            colName = "Max Edge";
         }
         return new ColumnDefinition(modelIndex, String.class, colName, false);
      case COLUMN_SETUP_CORNER:
         colName = "Setup Process Corner";
         if (timingData.getKind() == PortKind.OUTPUT || timingData.getKind() == PortKind.GROUP) {
            colName = "Max Process Corner";
         }
         return new ColumnDefinition(modelIndex, String.class, colName, false);
      case COLUMN_HOLD:
         colName = "Hold";
         if (timingData.getKind() == PortKind.OUTPUT || timingData.getKind() == PortKind.GROUP) {
            colName = "Min Delay";
         }
         return new ColumnDefinition(modelIndex, Float.class, colName, false);
      case COLUMN_HOLD_EDGE:
         colName = "Hold Edge";
         if (timingData.getKind() == PortKind.OUTPUT || timingData.getKind() == PortKind.GROUP) {
            colName = "Min Edge";
         }
         return new ColumnDefinition(modelIndex, String.class, colName, false);
      case COLUMN_HOLD_CORNER:
         colName = "Hold Process Corner";
         if (timingData.getKind() == PortKind.OUTPUT || timingData.getKind() == PortKind.GROUP) {
            colName = "Min Process Corner";
         }
         return new ColumnDefinition(modelIndex, String.class, colName, false);
      case COLUMN_SETUP_SLACK:
         return new ColumnDefinition(modelIndex, Float.class, "Setup Slack", false);
      case COLUMN_HOLD_SLACK:
         return new ColumnDefinition(modelIndex, Float.class, "Hold Slack", false);
      case COLUMN_SOURCE_OFFSET:
         colName = "Source Offset to Center";
         if (timingData.getKind() == PortKind.OUTPUT || timingData.getKind() == PortKind.GROUP) {
            colName = "Edge Skew";
         }
         return new ColumnDefinition(modelIndex, String.class, colName, false);
      }
      return null;
   }

   private void setData(DataSheetResults timing, BusTable timingData) {
      super.setTiming(timing);
      this.timingData = timingData;

      // The row count covers every row of the BusTable, including the trailing worst-case rows.
      this.rowCount = this.timingData.getSize();

      // This notifies all the listeners that all the data in the
      // table has changed, and forces a repaint of the table contents.
      this.fireTableDataChanged();

   }

   /**
    * The table uses this count to shade rows, and the getters below use it to separate ordinary
    * rows from worst-case rows.
    */
   public int getPadRowCount() {
      return timingData.getNumWorstCaseRows();
   }

   /**
    * @see javax.swing.table.TableModel#getValueAt(int, int)
    */
   @Override
   public synchronized Object getValueAt(int r, int c) {
      switch (getColumnType(c)) {
      case COLUMN_SOURCE:
         // For example, with 12 rows and 2 worst-case rows, rows 0 to 9 show their terminal and
         // rows 10 and 11 show their port.
         return (r < getRowCount() - getPadRowCount()) ? timingData.getTerminal(r) : timingData.getPort(r);

      case COLUMN_SETUP:
         return timingData.getSetup(r);
      case COLUMN_SETUP_EDGE:
         return timingData.getSetupTransition(r);
      case COLUMN_SETUP_CORNER:
         return timingData.getSetupCorner(r);
      case COLUMN_HOLD:
         return timingData.getHold(r);
      case COLUMN_HOLD_EDGE:
         return timingData.getHoldTransition(r);
      case COLUMN_HOLD_CORNER:
         return timingData.getHoldCorner(r);
      case COLUMN_SETUP_SLACK:
         return timingData.getSetupSlack(r);
      case COLUMN_HOLD_SLACK:
         return timingData.getHoldSlack(r);
      case COLUMN_SOURCE_OFFSET:
         // Rows without an offset show the string "-", which matches the column's declared String
         // type.
         return timingData.hasOffset(r) ? timingData.getOffset(r) : "-";
      }
      return null;
   }

   public Selectable getSelectable(int row) {
      // Ordinary rows are resolved by port name in the netlist index. Worst-case rows return null.
      return (row < getRowCount() - getPadRowCount()) ? context.getNetlist().getObjectIndex().findByName(timingData.getPort(row)) : null;
   }

   /**
    * @see ui.views.datasheet.DatasheetBaseTableModel#findTimingRecord(ui.views.datasheet.PathType, int)
    */
   @Override
   public TimingPath findTimingRecord(PathType type, int row) {
      // The path is fetched from the timing database on each call. A type other than setup or hold
      // gives null.
      switch (type) {
      case SETUP:
         return timingData.getSetupPath(row, timing.getTimingDatabase());
      case HOLD:
         return timingData.getHoldPath(row, timing.getTimingDatabase());
      }
      return null;
   }

   /**
    * @see ui.views.datasheet.DatasheetBaseTableModel#getPathTypeAt(int)
    */
   @Override
   public PathType getPathTypeAt(int col) {
      // Only the setup and hold value columns link to a path. Edge, corner, slack and the other
      // columns defer to the base class.
      switch (getColumnType(col)) {
      case COLUMN_SETUP:
         return PathType.SETUP;
      case COLUMN_HOLD:
         return PathType.HOLD;
      default:
         return super.getPathTypeAt(col);
      }
   }

   /**
    * Read by the panel and the table to set number formatting.
    */
   public int getSignificantDigits() {
      return timingData.getSignificantDigits();
   }

}
