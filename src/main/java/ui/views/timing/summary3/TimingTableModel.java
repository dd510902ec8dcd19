/*
 * Turns a PathGroup into rows for a JIDE span table. setupColumns first picks a column layout from
 * the report type and its setup and hold flags, keying each column by one of the COLUMN_ IDs.
 * loadPaths then filters paths by group name and gives each path as many rows as its longer edge
 * list. It also builds maps from table row to path index and from path index to TableRow.
 * getValueAt, getPath and getCellSpanAt all go through getRowEntry, so every row of a spanned path
 * yields the same path and values.
 */
package ui.views.timing.summary3;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.AbstractSpanTableModel;
import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.ToolTipSupport;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import ui.data.timing.ClockSet;
import ui.data.timing.PathElement;
import ui.data.timing.PathGroup;
import ui.data.timing.PathGroupType;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.timing.ColumnComparatorContextProvider;
import ui.views.timing.table.model.DoubleValue;
import ui.views.timing.table.model.IntValue;

public class TimingTableModel extends AbstractSpanTableModel implements ToolTipSupport
{

  /**
   * These are column IDs, not positions. Each layout includes a subset in its own order, and
   * getColumnId and getViewColumn convert between an ID and its position.
   */
  public static final int COLUMN_CLOCK = 0;

  public static final int COLUMN_PATH_GROUP = 1;

  public static final int COLUMN_FROM_CLOCK = 2;

  public static final int COLUMN_TO_CLOCK = 3;

  public static final int COLUMN_WNS_EDGES = 4;

  public static final int COLUMN_TNS_TOTAL_ENDPOINTS = 5;

  public static final int COLUMN_TNS_FAILING_ENDPOINTS = 6;

  public static final int COLUMN_WNS = 7;

  public static final int COLUMN_TNS = 8;

  public static final int COLUMN_WHS_EDGES = 9;

  public static final int COLUMN_THS_FAILING_ENDPOINTS = 10;

  public static final int COLUMN_THS_TOTAL_ENDPOINTS = 11;

  public static final int COLUMN_WHS = 12;

  public static final int COLUMN_THS = 13;

  public static final int COLUMN_WPWS = 14;

  public static final int COLUMN_TPWS = 15;

  public static final int COLUMN_TPWS_FAILING_ENDPOINTS = 16;

  public static final int COLUMN_TPWS_TOTAL_ENDPOINTS = 17;

  /**
   * Built by setupColumns. It maps each position to its ID, name, class and tooltip.
   */
  private ColumnModel columnModel;

  private PathGroup report;

  /**
   * Counts table rows, not paths: a path with a span of 3 adds 3.
   */
  private int rowCount;

  /**
   * Keyed by each path's index in the report, so paths that were filtered out leave gaps in the
   * keys.
   */
  private HashMap rowEntries;

  /**
   * Maps each table row to the report index of its path. Every row a path spans has its own entry.
   */
  private Map rowPathIndex;

  private ClockSet clocks;

  /**
   * An empty value means no filter. It also decides whether OTHER_PATH_GROUPS shows a Path Group
   * column.
   */
  private String groupName;

  public ui.data.timing.PathGroup getReport()
  {
    return report;
  }
  
  public TimingTableModel(PathGroup report, ClockSet clocks, String groupName)
  {
    // groupName is set first because setupColumns and loadPaths both read it. setupColumns must
    // also run before loadPaths, which sizes the cell spans from getColumnCount.
    this.groupName = groupName;

    setupColumns(report);

    // Each construction registers these comparators with JIDE's global ObjectComparatorManager,
    // under the contexts that a table picks through its column comparator context provider.
    ObjectComparatorManager.registerComparator(String.class,
      Strings.getNaturalComparator(),
      ColumnComparatorContextProvider.naturalOrderContext);
    ObjectComparatorManager.registerComparator(DoubleValue.class,
      DoubleValue.getComparator(),
      ColumnComparatorContextProvider.slackOrderContext);
    ObjectComparatorManager.registerComparator(IntValue.class,
      IntValue.getComparator(),
      ColumnComparatorContextProvider.timingCountOrderContext);

    loadPaths(report, clocks);
  }

  public TimingTableModel(PathGroup report, ClockSet clocks)
  {
    // An empty group name loads every path.
    this(report, clocks, "");
  }

  protected void setupColumns(PathGroup report)
  {
    columnModel = new ColumnModel();

    // Metric columns appear only for the analyses the report holds: setup adds the WNS/TNS set and
    // hold adds the WHS/THS set. For example, an intra-clock report with both gets Clock, five
    // setup, five hold and four pulse-width columns, 15 in all.
    PathGroupType type = report.getType();
    switch (type)
    {
    // The design summary has no clock or group columns, so its rows carry metrics only.
    case DESIGN_TIMING_SUMMARY:
    {
      if (report.isSetup())
      {
        columnModel.addColumn(createColumn(COLUMN_WNS));
        columnModel.addColumn(createColumn(COLUMN_TNS));
      }
      if (report.isHold())
      {
        columnModel.addColumn(createColumn(COLUMN_WHS));
        columnModel.addColumn(createColumn(COLUMN_THS));
      }
      columnModel.addColumn(createColumn(COLUMN_WPWS));
      columnModel.addColumn(createColumn(COLUMN_TPWS));
      break;
    }
    // A single Clock column, which getValueAt fills from the path's destination clock.
    case INTRA_CLOCK:
    {
      columnModel.addColumn(createColumn(COLUMN_CLOCK));
      if (report.isSetup())
      {
        columnModel.addColumn(createColumn(COLUMN_WNS_EDGES));
        columnModel.addColumn(createColumn(COLUMN_WNS));
        columnModel.addColumn(createColumn(COLUMN_TNS));
        columnModel.addColumn(createColumn(COLUMN_TNS_FAILING_ENDPOINTS));
        columnModel.addColumn(createColumn(COLUMN_TNS_TOTAL_ENDPOINTS));
      }
      if (report.isHold())
      {
        columnModel.addColumn(createColumn(COLUMN_WHS_EDGES));
        columnModel.addColumn(createColumn(COLUMN_WHS));
        columnModel.addColumn(createColumn(COLUMN_THS));
        columnModel.addColumn(createColumn(COLUMN_THS_FAILING_ENDPOINTS));
        columnModel.addColumn(createColumn(COLUMN_THS_TOTAL_ENDPOINTS));
      }
      columnModel.addColumn(createColumn(COLUMN_WPWS));
      columnModel.addColumn(createColumn(COLUMN_TPWS));
      columnModel.addColumn(createColumn(COLUMN_TPWS_FAILING_ENDPOINTS));
      columnModel.addColumn(createColumn(COLUMN_TPWS_TOTAL_ENDPOINTS));
      break;
    }
    case INTER_CLOCK:
    {
      columnModel.addColumn(createColumn(COLUMN_FROM_CLOCK));
      columnModel.addColumn(createColumn(COLUMN_TO_CLOCK));
      if (report.isSetup())
      {
        columnModel.addColumn(createColumn(COLUMN_WNS_EDGES));
        columnModel.addColumn(createColumn(COLUMN_WNS));
        columnModel.addColumn(createColumn(COLUMN_TNS));
        columnModel.addColumn(createColumn(COLUMN_TNS_FAILING_ENDPOINTS));
        columnModel.addColumn(createColumn(COLUMN_TNS_TOTAL_ENDPOINTS));
      }
      if (report.isHold())
      {
        columnModel.addColumn(createColumn(COLUMN_WHS_EDGES));
        columnModel.addColumn(createColumn(COLUMN_WHS));
        columnModel.addColumn(createColumn(COLUMN_THS));
        columnModel.addColumn(createColumn(COLUMN_THS_FAILING_ENDPOINTS));
        columnModel.addColumn(createColumn(COLUMN_THS_TOTAL_ENDPOINTS));
      }
      break;
    }
    case OTHER_PATH_GROUPS:
    {
      // With a group filter every row shares the same group, so the Path Group column is added
      // only when all groups are shown.
      if (groupName.isEmpty())
      {
        columnModel.addColumn(createColumn(COLUMN_PATH_GROUP));
      }
      columnModel.addColumn(createColumn(COLUMN_FROM_CLOCK));
      columnModel.addColumn(createColumn(COLUMN_TO_CLOCK));
      if (report.isSetup())
      {
        columnModel.addColumn(createColumn(COLUMN_WNS_EDGES));
        columnModel.addColumn(createColumn(COLUMN_WNS));
        columnModel.addColumn(createColumn(COLUMN_TNS));
        columnModel.addColumn(createColumn(COLUMN_TNS_FAILING_ENDPOINTS));
        columnModel.addColumn(createColumn(COLUMN_TNS_TOTAL_ENDPOINTS));
      }
      if (report.isHold())
      {
        columnModel.addColumn(createColumn(COLUMN_WHS_EDGES));
        columnModel.addColumn(createColumn(COLUMN_WHS));
        columnModel.addColumn(createColumn(COLUMN_THS));
        columnModel.addColumn(createColumn(COLUMN_THS_FAILING_ENDPOINTS));
        columnModel.addColumn(createColumn(COLUMN_THS_TOTAL_ENDPOINTS));
      }
      break;
    }
    // These types show names only, with no slack or count columns.
    case UNCONSTRAINED_PATHS:
    case USER_IGNORED_PATHS:
    {
      columnModel.addColumn(createColumn(COLUMN_PATH_GROUP));
      columnModel.addColumn(createColumn(COLUMN_FROM_CLOCK));
      columnModel.addColumn(createColumn(COLUMN_TO_CLOCK));
      break;
    }
    // Any other type gets no columns at all.
    default:
    }
  }

  private ColumnDefinition createColumn(int columnIndex)
  {
    // Maps an ID to its value class, its header and, where given, a longer tooltip text. The class
    // decides which registered comparator sorts the column. IDs outside 0 to 17 give null.
    switch (columnIndex)
    {
    case TimingTableModel.COLUMN_CLOCK:
      return new ColumnDefinition(columnIndex,
        String.class, "Clock", false);
    case TimingTableModel.COLUMN_PATH_GROUP:
      return new ColumnDefinition(columnIndex,
        String.class, "Path Group", false);
    case TimingTableModel.COLUMN_FROM_CLOCK:
      return new ColumnDefinition(columnIndex,
        String.class, "From Clock", false);
    case TimingTableModel.COLUMN_TO_CLOCK:
      return new ColumnDefinition(columnIndex,
        String.class, "To Clock", false);
    case TimingTableModel.COLUMN_WNS_EDGES:
      return new ColumnDefinition(columnIndex,
        String.class, "Edges (WNS)", "Clock Edges (Worst Negative Slack)",
        false);
    case TimingTableModel.COLUMN_TNS_TOTAL_ENDPOINTS:
      return new ColumnDefinition(columnIndex,
        IntValue.class, "Total Endpoints (TNS)",
        "Total Number of Endpoints (Total Negative Slack)");
    case TimingTableModel.COLUMN_TNS_FAILING_ENDPOINTS:
      return new ColumnDefinition(columnIndex,
        IntValue.class, "Failing Endpoints (TNS)",
        "Number of Failing Endpoints (Total Negative Slack)");
    case TimingTableModel.COLUMN_WNS:
      return new ColumnDefinition(columnIndex,
        DoubleValue.class, "WNS (ns)", "Worst Negative Slack (ns)");
    case TimingTableModel.COLUMN_TNS:
      return new ColumnDefinition(columnIndex, DoubleValue.class,
        "TNS (ns)", "Total Negative Slack (ns)");
    case TimingTableModel.COLUMN_WHS_EDGES:
      return new ColumnDefinition(columnIndex,
        String.class, "Edges (WHS)", "Clock Edges (Worst Hold Slack)");
    case TimingTableModel.COLUMN_THS_FAILING_ENDPOINTS:
      return new ColumnDefinition(columnIndex,
        IntValue.class, "Failing Endpoints (THS)",
        "Number of Failing Endpoints (Total Hold Slack)");
    case TimingTableModel.COLUMN_THS_TOTAL_ENDPOINTS:
      return new ColumnDefinition(columnIndex,
        IntValue.class, "Total Endpoints (THS)",
        "Total Number of Endpoints (Total Hold Slack)");
    case TimingTableModel.COLUMN_WHS:
      return new ColumnDefinition(columnIndex,
        DoubleValue.class, "WHS (ns)", "Worst Hold Slack (ns)");
    case TimingTableModel.COLUMN_THS:
      return new ColumnDefinition(columnIndex,
        DoubleValue.class, "THS (ns)", "Total Negative Hold Slack (ns)");
    case TimingTableModel.COLUMN_WPWS:
      return new ColumnDefinition(columnIndex,
        DoubleValue.class, "WPWS (ns)", "Worst Pulse Width Slack (ns)");
    case TimingTableModel.COLUMN_TPWS:
      return new ColumnDefinition(columnIndex,
        DoubleValue.class, "TPWS (ns)", "Total Negative Pulse Width Slack (ns)");
    case TimingTableModel.COLUMN_TPWS_FAILING_ENDPOINTS:
      return new ColumnDefinition(columnIndex,
        IntValue.class, "Failing Endpoints (TPWS)",
        "Number of Failing Endpoints (Total Pulse Width Slack)");
    case TimingTableModel.COLUMN_TPWS_TOTAL_ENDPOINTS:
      return new ColumnDefinition(columnIndex,
        IntValue.class, "Total Endpoints (TPWS)",
        "Total Number of Endpoints (Total Pulse Width Slack)");
    default:
      return null;
    }
  }

  /**
   * Converts a position to an ID; getValueAt switches on the result.
   */
  public int getColumnId(int column)
  {
    return columnModel.getColumnId(column);
  }

  /**
   * Converts an ID to its position, for callers such as IntraClocksTablePanel that know a column
   * only by ID.
   */
  public int getViewColumn(int column)
  {
    return columnModel.findColumnIndex(column);
  }

  @Override
  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }

  @Override
  public int getRowCount()
  {
    return rowCount;
  }

  /**
   * The index is passed on as a column position, so the tooltip is per column, not per row.
   */
  public String getToolTipText(int row)
  {
    return columnModel.getColumnTooltip(row);
  }

  /**
   * True after clear, or when the group filter matched no path.
   */
  public boolean isEmpty()
  {
    return getRowCount() <= 0;
  }

  @Override
  public String getColumnName(int column)
  {
    return columnModel.getColumnName(column);
  }

  @Override
  public Class getColumnClass(int column)
  {
    return columnModel.getColumnClass(column);
  }

  public void clear()
  {
    // The old count is kept for the delete event. Nulling report and clocks afterwards makes
    // getSelectable return null.
    int oldRowCount = rowCount;
    rowCount = 0;
    if (rowEntries != null)
    {
      rowEntries.clear();
    }
    if (rowPathIndex != null)
    {
      rowPathIndex.clear();
    }
    fireTableRowsDeleted(0, oldRowCount);
    report = null;
    clocks = null;
  }

  private void loadPaths(PathGroup report, ClockSet clocks)
  {
    this.report = report;
    this.clocks = clocks;

    rowCount = 0;

    // Paths keep their report order, and row always holds the next free table row.
    int elementCount = report.elementCount();
    rowEntries = new HashMap(elementCount);
    rowPathIndex = new TreeMap();

    StringBuilder builder = new StringBuilder();

    int row = 0;

    for (int i = 0; i < elementCount; i++)
    {
      PathElement element = report.getElement(i);
      element.getGroupName();
      // Paths from other groups are skipped and take no rows.
      if (groupName.isEmpty()
          || element.getGroupName().equals(groupName))
      {
        // A path takes one row per entry of its longer edge list, and at least one row. So 3 WNS
        // edges and 1 WHS edge give a span of 3, and no edges give a span of 1.
        int rowSpan = Math.max(1, Math.max(element.getWnsClockTransPairNameCount(),
          element.getWhsClockTransPairNameCount()));
        TableRow rowEntry = new TableRow(element);

        // A path with no WNS edges leaves wnsEdges null, and getValueAt returns it unchanged.
        if (element.getWnsClockTransPairNameCount() > 0)
        {
          // The one builder is reused, so it is emptied before each list. Edges are joined one per
          // line with newlines.
          builder.delete(0, builder.length());
          for (int j = 0; j < element.getWnsClockTransPairNameCount(); j++)
          {
            if (j > 0)
            {
              builder.append("\n");
            }
            builder.append(element.getWnsClockTransPairName(j));
          }
          rowEntry.wnsEdges = builder.toString();
        }
        if (element.getWhsClockTransPairNameCount() > 0)
        {
          builder.delete(0, builder.length());
          for (int j = 0; j < element.getWhsClockTransPairNameCount(); j++)
          {
            if (j > 0)
            {
              builder.append("\n");
            }
            builder.append(element.getWhsClockTransPairName(j));
          }
          rowEntry.whsEdges = builder.toString();
        }

        // every column of this path spans the rows taken by its edges

        int columnCount = this.getColumnCount();

        // Spans are stored only for paths taking more than one row, one per column position, each
        // starting at the path's first row. With a span of 3 starting at row 4, column 2 gets
        // CellSpan(4, 2, 3, 1).
        if (rowSpan > 1)
        {
          rowEntry.cellSpans = new Vector(columnCount);
          for (int j = 0; j < columnCount; j++)
          {
            CellSpan span = new CellSpan(row, j, rowSpan, 1);
            rowEntry.cellSpans.add(span);
          }
        }

        // Stored under the report index i, not under the table row.
        rowEntries.put(i, rowEntry);

        // Every covered row points back to the same path, so rows 4, 5 and 6 in the example all
        // map to i.
        for (int j = 0; j < rowSpan; j++)
        {
          rowPathIndex.put(row + j, i);
        }

        row += rowSpan;
      }
    }
    // A single data-changed event is fired once all rows are built.
    rowCount = row;
    fireTableDataChanged();
  }

  public ClockSet getClocks()
  {
    return clocks;
  }

  /**
   * Gives -1 for rows outside the loaded range and for every row after clear.
   */
  private int getPathIndex(int row)
  {
    if ((rowPathIndex != null)
        && (rowPathIndex.get(row) != null))
    {
      return (Integer) rowPathIndex.get(row);
    }
    return -1;
  }

  /**
   * Any row inside a span resolves to the same TableRow.
   */
  public TableRow getRowEntry(int row)
  {
    int pathIndex = getPathIndex(row);
    if (rowEntries != null && pathIndex >= 0)
    {
      return (TableRow) rowEntries.get(pathIndex);
    }
    return null;
  }

  public PathElement getPath(int row)
  {
    TableRow rowEntry = getRowEntry(row);
    return (rowEntry == null) ? null : rowEntry.path;
  }

  @Override
  public synchronized Object getValueAt(int row, int column)
  {
    // Returns null for rows without a path and for IDs the switch does not list.
    TableRow rowEntry = getRowEntry(row);
    PathElement element = (rowEntry == null) ? null : rowEntry.path;
    if (element != null)
    {
      switch (this.getColumnId(column))
      {
      case TimingTableModel.COLUMN_CLOCK:
        return element.getDstClkName();
      case TimingTableModel.COLUMN_PATH_GROUP:
        return element.getGroupName();
      case TimingTableModel.COLUMN_FROM_CLOCK:
        return element.getSrcClkName();
      case TimingTableModel.COLUMN_TO_CLOCK:
        return element.getDstClkName();
      case TimingTableModel.COLUMN_WNS_EDGES:
        return rowEntry.wnsEdges;
      // When the analysis is absent, slack cells get an empty DoubleValue and count cells an
      // IntValue of null, so each column keeps a single value class for sorting. The setup counts
      // follow hasWns, the hold counts follow hasWhs and the pulse-width cells follow hasCslWns.
      case TimingTableModel.COLUMN_WNS:
        return (element.hasWns()) ? new DoubleValue(
          (Double) element.getWns())
          : new DoubleValue();
      case TimingTableModel.COLUMN_TNS:
        return (element.hasWns()) ? new DoubleValue(
          (Double) element.getTns())
          : new DoubleValue();
      case TimingTableModel.COLUMN_TNS_FAILING_ENDPOINTS:
        return (element.hasWns()) ? new IntValue(
          (Integer) element.getSetupErrCount())
          : new IntValue((Integer) null);
      case TimingTableModel.COLUMN_TNS_TOTAL_ENDPOINTS:
        return (element.hasWns()) ? new IntValue(
          (Integer) element.getSetupTtlCount())
          : new IntValue((Integer) null);
      case TimingTableModel.COLUMN_WHS_EDGES:
        return rowEntry.whsEdges;
      case TimingTableModel.COLUMN_WHS:
        return (element.hasWhs()) ? new DoubleValue(
          (Double) element.getWhs())
          : new DoubleValue();
      case TimingTableModel.COLUMN_THS:
        return (element.hasWhs()) ? new DoubleValue(
          (Double) element.getThs())
          : new DoubleValue();
      case TimingTableModel.COLUMN_THS_FAILING_ENDPOINTS:
        return (element.hasWhs()) ? new IntValue(
          (Integer) element.getHoldErrCount())
          : new IntValue((Integer) null);
      case TimingTableModel.COLUMN_THS_TOTAL_ENDPOINTS:
        return (element.hasWhs()) ? new IntValue(
          (Integer) element.getHoldTtlCount())
          : new IntValue((Integer) null);
      case TimingTableModel.COLUMN_WPWS:
        return (element.hasCslWns()) ? new DoubleValue(
          (Double) element.getCslWns())
          : new DoubleValue();
      case TimingTableModel.COLUMN_TPWS:
        return (element.hasCslWns()) ? new DoubleValue(
          (Double) element.getCslTns())
          : new DoubleValue();
      case TimingTableModel.COLUMN_TPWS_FAILING_ENDPOINTS:
        return (element.hasCslWns()) ? new IntValue(
          (Integer) element.getCslErrCount())
          : new IntValue((Integer) null);
      case TimingTableModel.COLUMN_TPWS_TOTAL_ENDPOINTS:
        return (element.hasCslWns()) ? new IntValue(
          (Integer) element.getCslTtlCount())
          : new IntValue((Integer) null);
      default:
        break;
      }
    }
    return null;
  }

  @Override
  public boolean isCellSpanOn()
  {
    // Always on, so the table asks getCellSpanAt about every cell.
    return true;
  }

  @Override
  public CellSpan getCellSpanAt(int row, int column)
  {
    // Rows of single-row paths have no spans and give null. The column indexes the span list by
    // position, which matches because the spans were built for positions 0 to columnCount-1. A
    // copy is returned so the stored span stays unchanged.
    TableRow rowEntry = getRowEntry(row);
    if (rowEntry != null
        && rowEntry.cellSpans != null)
    {
      CellSpan span = (CellSpan) rowEntry.cellSpans.get(column);
      return new CellSpan(span);
    }
    return null;
  }

}
