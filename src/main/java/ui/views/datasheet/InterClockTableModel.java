/*
 * Table model for the inter-clock datasheet, with one row per entry in the results' inter-clock
 * table. Each row shows a source clock, a destination clock, and a delay and process corner for
 * each of the four source/destination edge pairs. Cells for an edge pair the row lacks are null.
 * Each delay column maps to a PathType, and findTimingRecord turns a PathType and row into a
 * TimingPath from the timing database. Loading, cell reads, path lookups and the precision query
 * are synchronized on the model, so reads never interleave with a load.
 */
package ui.views.datasheet;

import ui.data.timing.DataSheetResults;
import ui.data.timing.InterClockTable;
import ui.data.timing.TimingPath;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;

public class InterClockTableModel extends DatasheetBaseTableModel {

  /**
   * These values are column ids, not positions. createColumn builds each column from its id, and
   * getValueAt, getPathTypeAt and the renderer table switch on getColumnType(column) against them.
   */
  public final static int SOURCE_CLOCK_COLUMN = 0;
  public final static int DESTINATION_CLOCK_COLUMN = 1;
  public final static int RISE_RISE_DELAY_COLUMN = 2;
  public final static int RISE_RISE_CORNER_COLUMN = 3;
  public final static int RISE_FALL_DELAY_COLUMN = 4;
  public final static int RISE_FALL_CORNER_COLUMN = 5;
  public final static int FALL_RISE_DELAY_COLUMN = 6;
  public final static int FALL_RISE_CORNER_COLUMN = 7;
  public final static int FALL_FALL_DELAY_COLUMN = 8;
  public final static int FALL_FALL_CORNER_COLUMN = 9;

  /**
   * This is the imported ui.data.timing.InterClockTable. The single-type import shadows the panel
   * class of the same name in this package.
   */
  InterClockTable timingData;

  public InterClockTableModel(DataSheetResults timing, ViewContext2 context) {
    super(context);
    // Columns are built before loadTimingData fires its data-changed event.
    buildColumns();
    loadTimingData(timing);
  }

  /**
   * Builds the columns shown by this model.
   */
  protected void buildColumns() {

    // Replaces the inherited column model, so the columns are exactly the ten added below, in id
    // order.
    columns = new ColumnModel();

    // always add these columns
    columns.addColumn(createColumn(SOURCE_CLOCK_COLUMN));
    columns.addColumn(createColumn(DESTINATION_CLOCK_COLUMN));
    columns.addColumn(createColumn(RISE_RISE_DELAY_COLUMN));
    columns.addColumn(createColumn(RISE_RISE_CORNER_COLUMN));
    columns.addColumn(createColumn(RISE_FALL_DELAY_COLUMN));
    columns.addColumn(createColumn(RISE_FALL_CORNER_COLUMN));
    columns.addColumn(createColumn(FALL_RISE_DELAY_COLUMN));
    columns.addColumn(createColumn(FALL_RISE_CORNER_COLUMN));
    columns.addColumn(createColumn(FALL_FALL_DELAY_COLUMN));
    columns.addColumn(createColumn(FALL_FALL_CORNER_COLUMN));
  }

  /**
   * Returns the ColumnDefinition for a particular column
   * 
   * @param column
   *          to create a column for
   * 
   * @return ColumnDefinition object
   */
  private ColumnDefinition createColumn(int column) {

    // Unknown ids return null. buildColumns passes only the ten constants.
    switch (column) {
      case SOURCE_CLOCK_COLUMN:
        return new ColumnDefinition(column, String.class, "Source Clock");
      case DESTINATION_CLOCK_COLUMN:
        return new ColumnDefinition(column, String.class, "Destination Clock");
      case RISE_RISE_DELAY_COLUMN:
        // Delay columns are typed Float and the clock and corner columns String.
        return new ColumnDefinition(column, Float.class, "Src:Rise Dest:Rise");
      case RISE_RISE_CORNER_COLUMN:
        return new ColumnDefinition(column, String.class, "Rise:Rise Corner");
      case RISE_FALL_DELAY_COLUMN:
        return new ColumnDefinition(column, Float.class, "Src:Rise Dest:Fall");
      case RISE_FALL_CORNER_COLUMN:
        return new ColumnDefinition(column, String.class, "Rise:Fall Corner");
      case FALL_RISE_DELAY_COLUMN:
        return new ColumnDefinition(column, Float.class, "Src:Fall Dest:Rise");
      case FALL_RISE_CORNER_COLUMN:
        return new ColumnDefinition(column, String.class, "Fall:Rise Corner");
      case FALL_FALL_DELAY_COLUMN:
        return new ColumnDefinition(column, Float.class, "Src:Fall Dest:Fall");
      case FALL_FALL_CORNER_COLUMN:
        return new ColumnDefinition(column, String.class, "Fall:Fall Corner");
      default:
        return null;
    }
  }

  private synchronized void loadTimingData(DataSheetResults timing) {
    super.setTiming(timing);

    // timing must be non-null. The row count is taken from the inter-clock table's size at load
    // time.
    timingData = timing.getInterClockTable();
    rowCount = timingData.getSize();
    // Tells listeners that rows and values were replaced.
    fireTableDataChanged();
  }

  @Override
  public synchronized Object getValueAt(int row, int column) {

    // For example, with RISE_FALL_DELAY_COLUMN at row 3, the value is getSetupRiseFall(3) only
    // when hasRiseFall(3) is true. Otherwise both that cell and the matching corner cell are null.
    switch (getColumnType(column)) {
      case SOURCE_CLOCK_COLUMN:
        return timingData.getSourceClock(row);
      case DESTINATION_CLOCK_COLUMN:
        return timingData.getDstClock(row);
      case RISE_RISE_DELAY_COLUMN:
        return timingData.hasRiseRise(row) ? timingData.getSetupRiseRise(row) : null;
      case RISE_RISE_CORNER_COLUMN:
        return timingData.hasRiseRise(row) ? timingData.getCornerRiseRise(row) : null;
      case RISE_FALL_DELAY_COLUMN:
        return timingData.hasRiseFall(row) ? timingData.getSetupRiseFall(row) : null;
      case RISE_FALL_CORNER_COLUMN:
        return timingData.hasRiseFall(row) ? timingData.getCornerRiseFall(row) : null;
      case FALL_RISE_DELAY_COLUMN:
        return timingData.hasFallRise(row) ? timingData.getSetupFallRise(row) : null;
      case FALL_RISE_CORNER_COLUMN:
        return timingData.hasFallRise(row) ? timingData.getCornerFallRise(row) : null;
      case FALL_FALL_DELAY_COLUMN:
        return timingData.hasFallFall(row) ? timingData.getSetupFallFall(row) : null;
      case FALL_FALL_CORNER_COLUMN:
        return timingData.hasFallFall(row) ? timingData.getCornerFallFall(row) : null;
    }
    // Reached for any column type not listed above.
    return null;
  }

  @Override
  public synchronized TimingPath findTimingRecord(PathType table, int row) {
    // Uses the database from the inherited timing field set during loading. Path types other than
    // the four edge pairs return null.
    switch (table) {
      case RISE_RISE:
        return timingData.getPathRiseRise(row, timing.getTimingDatabase());
      case RISE_FALL:
        return timingData.getPathRiseFall(row, timing.getTimingDatabase());
      case FALL_RISE:
        return timingData.getPathFallRise(row, timing.getTimingDatabase());
      case FALL_FALL:
        return timingData.getPathFallFall(row, timing.getTimingDatabase());
    }
    return null;
  }

  @Override
  public PathType getPathTypeAt(int column) {
    switch (getColumnType(column)) {
      case RISE_RISE_DELAY_COLUMN:
        return PathType.RISE_RISE;
      case RISE_FALL_DELAY_COLUMN:
        return PathType.RISE_FALL;
      case FALL_RISE_DELAY_COLUMN:
        return PathType.FALL_RISE;
      case FALL_FALL_DELAY_COLUMN:
        return PathType.FALL_FALL;
    }
    // Clock and corner columns have no path of their own here, so the superclass decides.
    return super.getPathTypeAt(column);
  }

  public synchronized int getNumOfSignificantDigits() {
    // InterClockTable.setModel reads this value to set the table's display precision.
    return timingData.getSignificantDigits();
  }

}
