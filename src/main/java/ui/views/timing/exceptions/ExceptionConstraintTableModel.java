/*
 * Adapts the ExceptionResults rows of one exception group to a Swing/JIDE table and picks one of
 * three column layouts: clock groups, ignored objects, or ordinary exceptions with optional
 * coverage columns. The constructor fixes the layout, caches the row count, and then resolves each
 * row's position stamp to a constraint object by scanning the floorplan's timing model. That
 * per-row object list backs getObjectAt and supplies the From/Through/To fallback text. Cell
 * values are read from the data source on every getValueAt call, and column ids let the table and
 * its renderers branch on a column's meaning rather than its position.
 */
package ui.views.timing.exceptions;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorValueProvider;
import com.jidesoft.grid.ColumnWidthTableModel;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.timing.ExceptionGroup;
import ui.data.timing.ExceptionResults;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ExceptionSource;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext;
import ui.views.target.specifier.TargetData;

/**
 * Table model for the timing exception constraints. The columns depend on the exception group
 * and on whether ignored objects are shown; data access is delegated to the ExceptionResults.
 */
public class ExceptionConstraintTableModel extends AbstractTableModel implements
    CellEditorValueProvider,
    ColumnWidthTableModel,
    ContextSensitiveTableModel,
    HeaderLineWrapModel {

  /**
   * These are column ids, not positions: ids are fixed, while a column's position depends on the
   * layout. In the ordinary layout without coverage, Status (id 10) sits at position 6; with
   * coverage the four extra columns push it to position 10. The clock and ignored layouts put ids
   * 11 and 15 at position 0.
   */
  public static final int COLUMN_POSITION = 0;
  public static final int COLUMN_SETUP = 1;
  public static final int COLUMN_HOLD = 2;
  public static final int COLUMN_FROM = 3;
  public static final int COLUMN_THROUGH = 4;
  public static final int COLUMN_TO = 5;
  public static final int COLUMN_ENDPOINTS = 6;
  public static final int COLUMN_FROM_PERCENT = 7;
  public static final int COLUMN_THROUGH_PERCENT = 8;
  public static final int COLUMN_TO_PERCENT = 9;
  public static final int COLUMN_STATUS = 10;
  public static final int COLUMN_CLOCK_POSITION = 11;
  public static final int COLUMN_CLOCK_GROUP1 = 12;
  public static final int COLUMN_CLOCK_GROUP2 = 13;
  public static final int COLUMN_CLOCK_STATUS = 14;
  public static final int COLUMN_IGNORED_POSITION = 15;
  public static final int COLUMN_IGNORED_STARTPOINTS = 16;
  public static final int COLUMN_IGNORED_ENDPOINTS = 17;

  /**
   * Maps positions to ids, classes and titles; initColumns fills it once during construction.
   */
  protected ColumnModel columns;
  private ViewContext designView;
  private ExceptionResults dataSource;
  private ExceptionGroup exceptionType;
  /**
   * Selects the ignored-objects layout and data, but only for groups other than CLOCK_GROUPS,
   * which every branch tests first.
   */
  private boolean ignoredObjects;
  /**
   * Holds one entry per row, in row order; an entry is null when no constraint in the timing model
   * carries that row's stamp.
   */
  private ArrayList rowObjects;
  /**
   * Cached at construction, so getRowCount does not follow later changes in the data source's
   * counts.
   */
  private int rowCount;




  public ExceptionConstraintTableModel(ViewContext designView, ExceptionResults dataSource, ExceptionGroup exceptionType, boolean ignoredObjects) {
    this.designView = designView;
    this.ignoredObjects = ignoredObjects;
    this.columns = new ColumnModel();
    this.dataSource = dataSource;
    this.exceptionType = exceptionType;

    // The order matters: initColumns reads the report options through dataSource, and
    // loadRowObjects sizes its loop with getRowCount, which returns this field, so the count must
    // exist before rows are loaded.
    initColumns();
    this.rowCount = computeRowCount();
    loadRowObjects();
  }

  protected void initColumns() {
    // The endpoint and percentage columns are only added when the report uses the "-coverage" flag.
    boolean coverageOn = this.dataSource.getReportOptions().contains("-coverage");

    // List of columns
    if(exceptionType.equals(ExceptionGroup.CLOCK_GROUPS)) {
      columns.addColumn(new ColumnDefinition(COLUMN_CLOCK_POSITION, Integer.class, "Position"));
      columns.addColumn(new ColumnDefinition(COLUMN_CLOCK_GROUP1, String.class, "Clock Group1"));
      columns.addColumn(new ColumnDefinition(COLUMN_CLOCK_GROUP2, String.class, "Clock Group2"));
      columns.addColumn(new ColumnDefinition(COLUMN_CLOCK_STATUS, String.class, "Status"));
    } else if (ignoredObjects) {
      //Add columns for Ignored Objects
      columns.addColumn(new ColumnDefinition(COLUMN_IGNORED_POSITION, Integer.class, "Position"));
      columns.addColumn(new ColumnDefinition(COLUMN_IGNORED_STARTPOINTS, String.class, "Ignored Startpoints"));
      columns.addColumn(new ColumnDefinition(COLUMN_IGNORED_ENDPOINTS, String.class, "Ignored Endpoints"));
    } else {
      columns.addColumn(new ColumnDefinition(COLUMN_POSITION, Integer.class, "Position"));
      columns.addColumn(new ColumnDefinition(COLUMN_SETUP, String.class, "Setup"));
      columns.addColumn(new ColumnDefinition(COLUMN_HOLD, String.class, "Hold"));
      columns.addColumn(new ColumnDefinition(COLUMN_FROM, String.class, "From"));
      columns.addColumn(new ColumnDefinition(COLUMN_THROUGH, TargetData[].class, "Through"));
      columns.addColumn(new ColumnDefinition(COLUMN_TO, String.class, "To"));
      //Only add the column if -coverage flag is on
      if(coverageOn) {
        columns.addColumn(new ColumnDefinition(COLUMN_ENDPOINTS, String.class, "Endpoints"));
        columns.addColumn(new ColumnDefinition(COLUMN_FROM_PERCENT, String.class, "From (%)"));
        columns.addColumn(new ColumnDefinition(COLUMN_THROUGH_PERCENT, String.class, "Through (%)"));
        columns.addColumn(new ColumnDefinition(COLUMN_TO_PERCENT, String.class, "To (%)"));
      }
      columns.addColumn(new ColumnDefinition(COLUMN_STATUS, String.class, "Status"));
    }
  }

  /**
   * Uses the same three-way choice as initColumns and loadRowObjects: the clock-group count, the
   * ignored count for the group, or the constraint count for the group.
   */
  private int computeRowCount() {
    int rowCount;

    if(this.exceptionType.equals(ExceptionGroup.CLOCK_GROUPS)) {
      rowCount = this.dataSource.getClockGroupCount();
    } else {
      if (ignoredObjects) {
        rowCount = this.dataSource.getIgnoredCount(exceptionType);
      } else {
        rowCount = this.dataSource.getConstraintCount(exceptionType);
      }
    }
    return rowCount;
  }

  /**
   * For each row, fetches the position stamp from the source that matches the layout and looks up
   * the constraint carrying that stamp. Each lookup scans all constraints, so loading takes rows
   * times constraints comparisons.
   */
  private void loadRowObjects() {
    int rowCount = getRowCount();
    this.rowObjects = new ArrayList(rowCount);
    for (int i = 0; i < rowCount; i++) {
      long taStamp;
      if (this.exceptionType.equals(ExceptionGroup.CLOCK_GROUPS)) {
        taStamp = this.dataSource.getClockPosition(i);
      } else if (ignoredObjects) {
        taStamp = this.dataSource.getIgnoredPosition(this.exceptionType, i);
      } else {
        taStamp = this.dataSource.getPosition(this.exceptionType, i);
      }
      BaseConstraint c = findConstraint(this.designView, taStamp);
      this.rowObjects.add(i, c);
    }
  }

  /**
   * Does a linear search of the timing model's constraints for the first BaseConstraint whose
   * stamp equals taStamp and skips other Constraint types. Returns null when the floorplan has no
   * timing model or no stamp matches. HyperlinkConstraintTable also calls it to resolve clicked
   * Status links.
   */
  public BaseConstraint findConstraint(ViewContext designView, long taStamp) {
    BaseConstraint foundObject = null;
    ConstraintManager constraintManager = designView.getFloorplan().getTimingModel();
    if (constraintManager != null) {
      ArrayList<Constraint> constraints = constraintManager.getConstraints();
      for (Constraint c : constraints) {
        if (c instanceof BaseConstraint) {
          BaseConstraint constraint = (BaseConstraint) c;
          if (constraint.getStamp() == taStamp) {
            foundObject = constraint;
            break;
          }
        }
      }
    }
    return foundObject;
  }

  /**
   * Returns null for any row at or past the end of the list, and passes through the null entries
   * stored for unmatched stamps.
   */
  public Selectable getObjectAt(int rowIndex) {
    if(rowIndex > this.rowObjects.size()-1) {
      return null;
    }

    // The cast requires each stored BaseConstraint to be Selectable; null entries pass through
    // unchanged.
    Selectable selectable = (Selectable) this.rowObjects.get(rowIndex);
    return selectable;
  }

  public int getColumnId(int column) {
    return columns.getColumnId(column);
  }

  public int getColumnKind(int column) {
    return columns.findColumnIndex(column);
  }

  @Override
  public int getColumnCount() {
    return columns.getColumnCount();
  }

  @Override
  public String getColumnName(int column) {
    return columns.getColumnName(column);
  }

  @Override
  public Class getColumnClass(int column) {
    return columns.getColumnClass(column);
  }

  @Override
  public int getRowCount() {
    return rowCount;
  }


  @Override
  public Object getValueAt(int row, int column) {
    // Dispatches on the column id, so one method serves all three layouts; the position argument
    // is needed again only for the Through converter lookup.
    switch (getColumnId(column)) {
      case COLUMN_POSITION:
        return this.dataSource.getPosition(this.exceptionType, row);
      case COLUMN_SETUP:
        return this.dataSource.getSetup(this.exceptionType, row);
      case COLUMN_HOLD:
        return this.dataSource.getHold(this.exceptionType, row);
      // When the data source has no valid From name, the text comes from the row's constraint if
      // it is an ExceptionSource; otherwise the invalid name itself is returned.
      case COLUMN_FROM:{
        // Constraint Editing support
        String fromName = this.dataSource.getFrom(this.exceptionType, row);
        if(!Strings.isValid(fromName)) {
          Selectable selectable = getObjectAt(row);
          if(selectable instanceof ExceptionSource) {
            ExceptionSource source = ((ExceptionSource) selectable);
            return source.getPrimaryTargetName();
          }
        }
        return fromName;
      }
      case COLUMN_THROUGH:{
        // Constraint Editing support
        String name = this.dataSource.getThrough(this.exceptionType, row);
        if(!Strings.isValid(name)) {
          Selectable selectable = getObjectAt(row);
          if(selectable instanceof ExceptionSource) {
            ExceptionSource source = ((ExceptionSource) selectable);
            TargetData[] values = source.getTargets();
            // The converter is chosen by the column class, which is TargetData[] for Through, with
            // a null converter context, and it turns the target array into the cell text.
            ObjectConverter converter = getConverter(row, column);
            return converter.toString(values, getConverterContextAt(row, column));
          }
        }
        return name;
      }
      case COLUMN_TO: {
        // Constraint Editing support
        String name = this.dataSource.getTo(this.exceptionType, row);
        if(!Strings.isValid(name)) {
          Selectable selectable = getObjectAt(row);
          if(selectable instanceof ExceptionSource) {
            ExceptionSource source = ((ExceptionSource) selectable);
            return source.getSecondaryTargetName();
          }
        }
        return name;
      }
      case COLUMN_ENDPOINTS:
        return this.dataSource.getEndpoints(this.exceptionType, row);
      case COLUMN_FROM_PERCENT:
        return this.dataSource.getFromPercent(this.exceptionType,row);
      case COLUMN_THROUGH_PERCENT:
        return this.dataSource.getThroughPercent(this.exceptionType,row);
      case COLUMN_TO_PERCENT:
        return this.dataSource.getToPercent(this.exceptionType,row);
      case COLUMN_STATUS:
        return this.dataSource.getStatus(this.exceptionType, row);
      case COLUMN_CLOCK_POSITION:
        return this.dataSource.getClockPosition(row);
      case COLUMN_CLOCK_GROUP1:
        return this.dataSource.getClockGroup1(row);
      case COLUMN_CLOCK_GROUP2:
        return this.dataSource.getClockGroup2(row);
      case COLUMN_CLOCK_STATUS:
        return this.dataSource.getClockStatus(row);
      case COLUMN_IGNORED_POSITION:
        return this.dataSource.getIgnoredPosition(this.exceptionType, row);
      case COLUMN_IGNORED_STARTPOINTS:
        Element2 i = this.dataSource.getIgnoredStartpoints(this.exceptionType, row);
        // A null ignored point is shown as an empty string instead of null.
        return i != null ? i : "";
      case COLUMN_IGNORED_ENDPOINTS:
        final Element2 i2 = this.dataSource.getIgnoredEndpoints(this.exceptionType, row);
        return i2 != null ? i2 : "";
      default:
        return null;
    }
  }


  /**
   * Checks only the data-source strings, so a From/Through/To cell whose text comes from the
   * constraint fallback in getValueAt still counts as not filled. Every other column counts as
   * filled. HyperlinkConstraintTable uses this to decide which cells get link renderers and
   * editors.
   */
  public boolean isCellFilled(int rowIndex, int column) {
    switch (getColumnId(column)) {
      case COLUMN_FROM:
        String first = this.dataSource.getFrom(this.exceptionType, rowIndex);
        if (!Strings.isValid(first)) {
          return false;
        }
        break;
      case COLUMN_THROUGH:
        String second = this.dataSource.getThrough(this.exceptionType, rowIndex);
        if (!Strings.isValid(second)) {
          return false;
        }
        break;
      case COLUMN_TO:
        String third = this.dataSource.getTo(this.exceptionType, rowIndex);
        if (!Strings.isValid(third)) {
          return false;
        }
        break;
    }
    return true;
  }


  /**
   * Becomes true at the first row with a valid data-source value for the given From/Through/To id
   * and stops there; for any other id it stays false. Unlike columnHasContent, it ignores the
   * constraint fallback.
   */
  private boolean columnHasValue(int columnId) {
    boolean hasValue = false;

    for (int rowIndex = 0; rowIndex < getRowCount(); rowIndex++) {
      switch (columnId) {
        case COLUMN_FROM:{
          String fromValue = this.dataSource.getFrom(this.exceptionType, rowIndex);
          if (Strings.isValid(fromValue)) {
            hasValue = true;
          }
          break;
        }
        case COLUMN_THROUGH:{
          String throughValue = this.dataSource.getThrough(this.exceptionType, rowIndex);
          if (Strings.isValid(throughValue)) {
            hasValue = true;
          }
          break;
        }
        case COLUMN_TO:{
          String toValue = this.dataSource.getTo(this.exceptionType, rowIndex);
          if (Strings.isValid(toValue)) {
            hasValue = true;
          }
        }
      }

      // early exit.
      if (hasValue) {
        break;
      }
    }

    return hasValue;
  }

  /**
   * Works on displayed values from getValueAt, so fallback text counts; it returns false for an
   * empty table or when every value is null or invalid.
   */
  private boolean columnHasContent(int columnIndex) {
    for (int rowIndex = 0; rowIndex < getRowCount(); rowIndex++) {
      Object value = getValueAt(rowIndex, columnIndex);
      if (value != null && Strings.isValid(value.toString())) {
        return true;
      }
    }
    return false;
  }


  public int getPreferredRows(int row) {
    return 2;
  }

  @Override
  public int getMaximumRows(int row) {
    return 2;
  }


  public int getMinimumRows(int row) {
    return -1;
  }


  public int getMinimumWidth(int column) {
    return -1;
  }

  public int getMaximumWidth(int column) {
    return -1;
  }

  @Override
  public Object[] getPossibleValues(int row, int column) {
    return new Object[0];
  }

  @Override
  public ObjectConverter getConverter(int row, int column) {
    // Looks the converter up by the cell class, which is always the column class, together with
    // the null context from getConverterContextAt.
    return ObjectConverterManager.getConverter(getCellClassAt(row, column), getConverterContextAt(row, column));
  }

  public ConverterContext getConverterContextAt(int row, int column) {
    return null;
  }

  public EditorContext getEditorContextAt(int row, int column) {
    return null;
  }

  public Class getCellClassAt(int row, int column) {
    return getColumnClass(column);
  }

  /**
   * Clock-group and ignored-point columns get 250 and Status gets 400. From/Through/To get 250
   * only when no row has a data-source value but some row shows fallback text; for example, if
   * every getFrom value is invalid and one row's ExceptionSource has a primary target name, From
   * gets 250. Every other case ends at -1, the same value the minimum and maximum width methods
   * return.
   */
  public int getPreferredWidth(int column) {
    int columnId = getColumnId(column);

    switch(columnId) {
      case COLUMN_CLOCK_GROUP1:
      case COLUMN_CLOCK_GROUP2:
      case COLUMN_IGNORED_STARTPOINTS:
      case COLUMN_IGNORED_ENDPOINTS:
        return 250;
      case COLUMN_STATUS:
        // The status column gets a wider default width.
        return 400;
      case COLUMN_FROM:
      case COLUMN_THROUGH:
      case COLUMN_TO:
        // columnHasValue takes the id, but columnHasContent takes the position, because it reads
        // cells through getValueAt.
        if (!columnHasValue(columnId) && columnHasContent(column)) {
          // From/Through/To values not stored in the data source but computed
          // from the constraint objects get a fixed preferred width.
          return 250;
        }
        // fall-through
      default:
        return -1;
    }
  }

}
