/*
 * Table model for port-to-port path timing, with one row per entry in a PortPathTimingData.
 * From-port and to-port columns are always present. A max delay and corner pair, and a min delay
 * and corner pair, are added only when the data reports them. Rows resolve to netlist signals by
 * port name. The delay columns map to MAX and MIN path types, which findTimingRecord turns into
 * TimingPaths from the results' timing database.
 */
package ui.views.datasheet;

import ui.data.Selectable;
import ui.data.signal.Signal;
import ui.data.timing.DataSheetResults;
import ui.data.timing.PortPathTimingData;
import ui.data.timing.TimingPath;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;

public class PortPathTableModel extends DatasheetBaseTableModel {

  /**
   * These are column ids, not positions. With only min data, the columns built are ids 0, 1, 4 and
   * 5, so the third shown column carries MIN_DELAY_COLUMN, and getValueAt and getPathTypeAt switch
   * on that id.
   */
  public final static int FROM_PORT_COLUMN = 0;
  public final static int TO_PORT_COLUMN = 1;
  public final static int MAX_DELAY_COLUMN = 2;
  public final static int MAX_PROCESS_CORNER_COLUMN = 3;
  public final static int MIN_DELAY_COLUMN = 4;
  public final static int MIN_PROCESS_CORNER_COLUMN = 5;

  PortPathTimingData portTimingData;

  public PortPathTableModel(DataSheetResults tInfo, PortPathTimingData propertyTimingData, ViewContext2 context) {
    super(context);
    // propertyTimingData must be non-null, since building the columns queries it. Columns are
    // built before setTimingData fires its data-changed event.
    buildColumns(propertyTimingData);
    setTimingData(tInfo, propertyTimingData);
  }

  /**
   * Builds the columns shown by this model; the delay columns only appear
   * when the port data has them.
   * 
   * @param portData
   */
  protected void buildColumns(PortPathTimingData portData) {

    columns = new ColumnModel();

    // always add these columns
    columns.addColumn(createColumn(FROM_PORT_COLUMN));
    columns.addColumn(createColumn(TO_PORT_COLUMN));

    // Delay and corner columns come in pairs, so a corner column appears only with its delay
    // column.
    if (portData.hasMaxDelay()) {
      columns.addColumn(createColumn(MAX_DELAY_COLUMN));
      columns.addColumn(createColumn(MAX_PROCESS_CORNER_COLUMN));
    }
    if (portData.hasMinDelay()) {
      columns.addColumn(createColumn(MIN_DELAY_COLUMN));
      columns.addColumn(createColumn(MIN_PROCESS_CORNER_COLUMN));
    }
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

    // Unknown ids return null. buildColumns passes only the six constants.
    switch (column) {
      case FROM_PORT_COLUMN:
        return new ColumnDefinition(column, String.class, "From Port", false);
      case TO_PORT_COLUMN:
        return new ColumnDefinition(column, String.class, "To Port", false);
      case MAX_DELAY_COLUMN:
        return new ColumnDefinition(column, Float.class, "Max Delay", false);
      case MAX_PROCESS_CORNER_COLUMN:
        return new ColumnDefinition(column, String.class, "Max Process Corner", false);
      case MIN_DELAY_COLUMN:
        return new ColumnDefinition(column, Float.class, "Min Delay", false);
      case MIN_PROCESS_CORNER_COLUMN:
        return new ColumnDefinition(column, String.class, "Min Process Corner", false);
      default:
        return null;
    }
  }

  private void setTimingData(DataSheetResults tInfo, PortPathTimingData portData) {
    // Stores the results whose timing database findTimingRecord reads.
    super.setTiming(tInfo);

    this.portTimingData = portData;
    // The row count is fixed at the data's size when set.
    rowCount = portTimingData.getSize();
    fireTableDataChanged();
  }

  @Override
  public synchronized Object getValueAt(int row, int column) {
    switch (getColumnType(column)) {
      case FROM_PORT_COLUMN:
        return portTimingData.getFromPort(row);
      case TO_PORT_COLUMN:
        return portTimingData.getToPort(row);
      case MAX_DELAY_COLUMN:
        // No presence check is made here. This column exists only when the data has max delays,
        // and the same holds for the min columns.
        return portTimingData.getMaxDelay(row);
      case MAX_PROCESS_CORNER_COLUMN:
        return portTimingData.getMaxProcessCorner(row);
      case MIN_DELAY_COLUMN:
        return portTimingData.getMinDelay(row);
      case MIN_PROCESS_CORNER_COLUMN:
        return portTimingData.getMinProcessCorner(row);
      default:
        return null;
    }
  }

  /**
   * A row's selectable object is the signal of its from-port.
   */
  public Selectable getSelectable(int row) {
    return getFromSignal(row);
  }

  public Signal getFromSignal(int row) {
    // Looks the port up by name in the context netlist's signal tree.
    return context.getNetlist().getSigTree().getSignalByName(portTimingData.getFromPort(row));
  }

  public Signal getToSignal(int row) {
    return context.getNetlist().getSigTree().getSignalByName(portTimingData.getToPort(row));
  }
  
  @Override
  public TimingPath findTimingRecord(PathType table, int row) {
    // Path types other than MAX and MIN return null.
    switch (table) {
      case MAX:
        return portTimingData.getMaxPath(row, timing.getTimingDatabase());
      case MIN:
        return portTimingData.getMinPath(row, timing.getTimingDatabase());
    }
    return null;
  }

  @Override
  public PathType getPathTypeAt(int column) {
    switch (getColumnType(column)) {
      case MAX_DELAY_COLUMN:
        return PathType.MAX;
      case MIN_DELAY_COLUMN:
        return PathType.MIN;
    }
    // Port and corner columns defer to the superclass.
    return super.getPathTypeAt(column);
  }

  public int getNumOfSignificantDigits() {
    return portTimingData.getSignificantDigits();
  }
}
