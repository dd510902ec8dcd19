/*
 * Exposes the checks of one check index in a PulseWidthResults as a Swing table model, and reads
 * every cell straight from the results object rather than copying rows. setData stores the results
 * and index, folds all check slacks into a worst slack, rebuilds the nine column definitions and
 * fires a structure change. Cell lookups map a column position to its column id through the
 * ColumnModel, then switch on the COLUMN_ constants to pick a results accessor. The Pin column and
 * getSelectable share one rule: a check's instance terminal wins, and its plain terminal is the
 * fallback.
 */
package ui.views.pulsewidth;

import com.jidesoft.comparator.ObjectComparatorManager;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.netlist.InstTerm;
import ui.data.timing.PulseWidthResults;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext;
import ui.views.timing.ColumnComparatorContextProvider;

/**
 * Table model over one check index of a PulseWidthResults: one row per entry and nine fixed columns.
 */
public class PulseWidthChecksModel
extends AbstractTableModel
{
  /**
   * Column ids; buildColumns assigns ids 0 to 8 in this same order, so each constant equals the id
   * that getColumnIndex returns for that column.
   */
  public final static int
    COLUMN_CHECK_TYPE = 0,
    COLUMN_CORNER = 1,
    COLUMN_LIB_PIN = 2,
    COLUMN_REFERENCE_PIN = 3,
    COLUMN_REQUIRED = 4,
    COLUMN_ACTUAL = 5,
    COLUMN_SLACK = 6,
    COLUMN_LOCATION = 7,
    COLUMN_PIN = 8;

  private ViewContext view;
  private PulseWidthResults timing;
  private int checkIndex;
  /**
   * Starts at the float default of zero and only moves down, so it stays 0 when no slack is
   * negative.
   */
  private float worstSlack;
  private ColumnModel columns;

  public PulseWidthChecksModel(ViewContext view, PulseWidthResults timing, int checkIndex) {
    this.view = view;
    setData(timing, checkIndex);

    // Makes String columns sort with the natural string comparator under the naturalOrderContext
    // context.
    ObjectComparatorManager.registerComparator(String.class, Strings.getNaturalComparator(), ColumnComparatorContextProvider.naturalOrderContext);
  }

  public PulseWidthResults getTiming() {
    return timing;
  }
  public int getCheckIndex() {
    return checkIndex;
  }
  public void setData(PulseWidthResults timing, int checkIndex) {
    this.timing = timing;
    this.checkIndex = checkIndex;

    int rows = this.timing.getCheckCount(this.checkIndex);
    for (int i = 0; i < rows; i++) {
      // Example: slacks 0.4, -0.2 and -0.7 give a worst slack of -0.7, while slacks 0.4 and 0.1
      // leave it at zero.
      float s = this.timing.getCheckSlack(this.checkIndex, i);
      worstSlack = Math.min(worstSlack, s);
    }
    buildColumns();
    // The structure event makes attached tables re-read the column count, names and classes from
    // the rebuilt ColumnModel.
    this.fireTableStructureChanged();
  }

  public boolean hasViolations() {
    return worstSlack < 0;
  }

  public float getWorstSlack() {
    return worstSlack;
  }

  /**
   * Unlike cleanup, keeps the column definitions and fires an event, so attached tables see the
   * same columns with zero rows.
   */
  public void clear() {
    this.timing = null;
    this.checkIndex = -1;
    this.fireTableStructureChanged();
  }

  protected void buildColumns() {
    columns = new ColumnModel();
    // Pre-incremented from -1, so the first column gets id 0 and the last gets 8.
    int modelIdx = -1;
    columns.addColumn(new ColumnDefinition(++modelIdx, String.class, "Check Type"));
    columns.addColumn(new ColumnDefinition(++modelIdx, String.class, "Corner"));
    columns.addColumn(new ColumnDefinition(++modelIdx, String.class, "Lib Pin"));
    columns.addColumn(new ColumnDefinition(++modelIdx, String.class, "Reference Pin"));
    columns.addColumn(new ColumnDefinition(++modelIdx, Double.class, "Required"));
    columns.addColumn(new ColumnDefinition(++modelIdx, Double.class, "Actual"));
    columns.addColumn(new ColumnDefinition(++modelIdx, Double.class, "Slack"));
    columns.addColumn(new ColumnDefinition(++modelIdx, String.class, "Location"));
    columns.addColumn(new ColumnDefinition(++modelIdx, String.class, "Pin"));
  }

  /**
   * Translates a column position into the id stored in that column's ColumnDefinition.
   */
  public int getColumnIndex(int col) {
    return columns.getColumnId(col);
  }

  /**
   * Reverse of getColumnIndex: finds the position of the column whose id is given.
   */
  public int toViewColumn(int col) {
    return columns.findColumnIndex(col);
  }

  @Override
  public int getColumnCount() {
    return columns.getColumnCount();
  }

  @Override
  public int getRowCount() {
    // Zero after clear or cleanup, since both set the results to null.
    return timing == null ? 0 : timing.getCheckCount(checkIndex);
  }

  @Override
  public String getColumnName(int col) {
    return columns.getColumnName(col);
  }

  @Override
  public Class getColumnClass(int col) {
    return columns.getColumnClass(col);
  }

  @Override
  public synchronized Object getValueAt(int row, int col) {
    // Switches on the column id rather than the raw position, so each case matches its
    // ColumnDefinition.
    switch (getColumnIndex(col)) {
      case COLUMN_CHECK_TYPE:
        return timing.getCheckType(checkIndex, row);

      case COLUMN_CORNER:
        return timing.getCheckCorner(checkIndex, row);

      case COLUMN_LIB_PIN:
        return timing.getCheckPinName(checkIndex, row);

      case COLUMN_REFERENCE_PIN:
        String refPin = timing.getCheckRefPinName(checkIndex, row);
        // An empty reference pin name is shown as the text n/a.
        return refPin.isEmpty() ? "n/a" : refPin;

      case COLUMN_REQUIRED:
        return timing.getCheckRequired(checkIndex, row);

      case COLUMN_ACTUAL:
        return timing.getCheckActual(checkIndex, row);

      case COLUMN_SLACK:
        return timing.getCheckSlack(checkIndex, row);

      case COLUMN_LOCATION:
        return timing.getCheckPinLocation(checkIndex, row);

      case COLUMN_PIN: {
        Selectable s = getSelectable(row);
        // Null when the row has neither terminal; otherwise the selectable is cast to Element2 and
        // its hierarchical name comes from the view's netlist.
        return s == null ? s : view.getNetlist().getHierName((Element2)s);
      }
    }
    return null;

  }

  /**
   * Prefers the check's instance terminal and falls back to the check's terminal only when that is
   * null.
   */
  public Selectable getSelectable(int row) {
    InstTerm term = timing.getCheckInstTerm(checkIndex, row);
    if (term != null)
      return term;

    return timing.getCheckTerminal(checkIndex, row);
  }

  public double getSlackAt(int row) {
    return timing.getCheckSlack(checkIndex, row);
  }

  public boolean isEmpty() {
    return getRowCount() <= 0;
  }

  /**
   * Drops the results, index and column definitions without firing any table event, unlike clear.
   */
  public void cleanup() {
    this.timing = null;
    this.checkIndex = -1;
    this.columns = null;
  }
}
