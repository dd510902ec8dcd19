/*
 * Presents an InputOutputTable as table rows. Subclasses supply the titles of nine columns, and
 * Reference Clock and Internal Clock use fixed titles. The column set always holds the four clock
 * columns and Internal Clock. The latency group is added when there is a setup check and the skew
 * group when there is a hold check. getValueAt maps each column type to one getter of the
 * InputOutputTable for row r. The latency and skew value columns are tied to the setup and hold
 * path types, so findTimingRecord can fetch the matching path from the timing database.
 */
package ui.views.datasheet;

import com.jidesoft.comparator.ObjectComparatorManager;

import ui.data.Selectable;
import ui.data.timing.DataSheetResults;
import ui.data.timing.InputOutputTable;
import ui.data.timing.TimingPath;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;
import ui.views.timing.ColumnComparatorContextProvider;
import ui.views.timing.table.model.DoubleValue;

public abstract class DatasheetIOTableModel extends DatasheetBaseTableModel {

   /**
    * These constants are column types, not positions. Because the latency and skew groups are
    * optional, a position must be resolved through getColumnType.
    */
   public static final int COLUMN_REFERENCE_CLOCK = 0;
   public static final int COLUMN_CLOCK = 1;
   public static final int COLUMN_CLOCK_SOURCE = 2;
   public static final int COLUMN_CLOCK_EDGE = 3;
   public static final int COLUMN_LATENCY = 4;
   public static final int COLUMN_LATENCY_EDGE = 5;
   public static final int COLUMN_LATENCY_CORNER = 6;
   public static final int COLUMN_SKEW = 7;
   public static final int COLUMN_SKEW_EDGE = 8;
   public static final int COLUMN_SKEW_CORNER = 9;
   public static final int COLUMN_INTERNAL_CLOCK = 10;

   InputOutputTable timingData;

   /**
    * buildColumns calls the abstract title getters during this constructor, before a subclass's
    * own fields are set. Those getters therefore must not depend on subclass instance fields.
    */
   public DatasheetIOTableModel(DataSheetResults timing, InputOutputTable timingData, ViewContext2 view) {
      super(view);
      buildColumns(timingData);
      // The comparator is registered with the shared ObjectComparatorManager for String values
      // under naturalOrderContext. It is registered again each time a model is created.
      ObjectComparatorManager.registerComparator(String.class, Strings.getNaturalComparator(), ColumnComparatorContextProvider.naturalOrderContext);
      setData(timing, timingData);
   }
   
   /**
    * Subclasses supply these titles, which are read only while the columns are built.
    */
   protected abstract String getClockColumnName();
   protected abstract String getClockSourceColumnName();
   protected abstract String getClockEdgeColumnName();
   protected abstract String getLatencyColumnName();
   protected abstract String getLatencyEdgeColumnName();
   protected abstract String getLatencyCornerColumnName();
   protected abstract String getSkewColumnName();
   protected abstract String getSkewEdgeColumnName();
   protected abstract String getSkewCornerColumnName();
   
   protected void buildColumns(InputOutputTable timingData) {
      // A fresh ColumnModel replaces whatever column set the base class held before any column is
      // added.
      columns = new ColumnModel();
      columns.addColumn(createColumn(COLUMN_REFERENCE_CLOCK));
      columns.addColumn(createColumn(COLUMN_CLOCK));
      columns.addColumn(createColumn(COLUMN_CLOCK_SOURCE));
      columns.addColumn(createColumn(COLUMN_CLOCK_EDGE));
      // For example, a table with only a setup check gets 4 clock columns, 3 latency columns and
      // Internal Clock, which is 8 columns.
      if (timingData.hasSetupCheck()) {
         columns.addColumn(createColumn(COLUMN_LATENCY));
         columns.addColumn(createColumn(COLUMN_LATENCY_EDGE));
         columns.addColumn(createColumn(COLUMN_LATENCY_CORNER));
      }
      if (timingData.hasHoldCheck()) {
         columns.addColumn(createColumn(COLUMN_SKEW));
         columns.addColumn(createColumn(COLUMN_SKEW_EDGE));
         columns.addColumn(createColumn(COLUMN_SKEW_CORNER));
      }
      columns.addColumn(createColumn(COLUMN_INTERNAL_CLOCK));
   }

   /**
    * The clock source, clock edge, latency and skew columns are typed DoubleValue, and the rest
    * are typed String. An index that matches no case returns null.
    */
   private ColumnDefinition createColumn(int modelIndex) {
      ColumnDefinition col = null;
      switch (modelIndex) {
      case COLUMN_REFERENCE_CLOCK:
         col = new ColumnDefinition(modelIndex, String.class, "Reference Clock");
         break;
      case COLUMN_CLOCK:
         col = new ColumnDefinition(modelIndex, String.class, getClockColumnName());
         break;
      case COLUMN_CLOCK_SOURCE:
         col = new ColumnDefinition(modelIndex, DoubleValue.class, getClockSourceColumnName());
         break;
      case COLUMN_CLOCK_EDGE:
         col = new ColumnDefinition(modelIndex, DoubleValue.class, getClockEdgeColumnName());
         break;
      case COLUMN_LATENCY:
         col = new ColumnDefinition(modelIndex, DoubleValue.class, getLatencyColumnName());
         break;
      case COLUMN_LATENCY_EDGE:
         col = new ColumnDefinition(modelIndex, String.class, getLatencyEdgeColumnName());
         break;
      case COLUMN_LATENCY_CORNER:
         col = new ColumnDefinition(modelIndex, String.class, getLatencyCornerColumnName());
         break;
      case COLUMN_SKEW:
         col = new ColumnDefinition(modelIndex, DoubleValue.class, getSkewColumnName());
         break;
      case COLUMN_SKEW_EDGE:
         col = new ColumnDefinition(modelIndex, String.class, getSkewEdgeColumnName());
         break;
      case COLUMN_SKEW_CORNER:
         col = new ColumnDefinition(modelIndex, String.class, getSkewCornerColumnName());
         break;
      case COLUMN_INTERNAL_CLOCK:
         col = new ColumnDefinition(modelIndex, String.class, "Internal Clock");
         break;
      }
      return col;
   }

   private void setData(DataSheetResults timing, InputOutputTable timingData) {
      super.setTiming(timing);
      this.timingData = timingData;

      // The row count comes from the size of the InputOutputTable.
      this.rowCount = this.timingData.getSize();

      // This notifies all the listeners that all the data in the
      // table has changed, and forces a repaint of the table contents.
      this.fireTableDataChanged();

   }

   /**
    * @see javax.swing.table.TableModel#getValueAt(int, int)
    */
   @Override
   public synchronized Object getValueAt(int r, int c) {
      // Each case reads row r through a different getter. The CLOCK column shows the terminal, and
      // the clock source and clock edge columns show the register type and the delay type.
      switch (getColumnType(c)) {
      case COLUMN_REFERENCE_CLOCK:
         return timingData.getClock(r);
      case COLUMN_CLOCK:
         return timingData.getTerminal(r);
      case COLUMN_CLOCK_SOURCE:
         return timingData.getIoRegType(r);
      case COLUMN_CLOCK_EDGE:
         return timingData.getDelayType(r);
      case COLUMN_LATENCY:
         return timingData.getSetup(r);
      case COLUMN_LATENCY_EDGE:
         return timingData.getSetupTransition(r);
      case COLUMN_LATENCY_CORNER:
         return timingData.getSetupCorner(r);
      case COLUMN_SKEW:
         return timingData.getHold(r);
      case COLUMN_SKEW_EDGE:
         return timingData.getHoldTransition(r);
      case COLUMN_SKEW_CORNER:
         return timingData.getHoldCorner(r);
      case COLUMN_INTERNAL_CLOCK:
         return timingData.getIntClock(r);
      }
      return null;

   }

   public Selectable getSelectable(int row) {
      // Every row is resolved by its pad name in the netlist index. Unlike the bus model, no rows
      // are excluded.
      return context.getNetlist().getObjectIndex().findByName(timingData.getPad(row));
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
      // Only the latency and skew value columns link to a path, as the setup and hold path
      // respectively.
      switch (getColumnType(col)) {
      case COLUMN_LATENCY:
         return PathType.SETUP;
      case COLUMN_SKEW:
         return PathType.HOLD;
      default:
         return super.getPathTypeAt(col);
      }
   }

   /**
    * Read by the panel to set the table's number formatting.
    */
   public int getSignificantDigits() {
      return timingData.getSignificantDigits();
   }

}
