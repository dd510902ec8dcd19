/*
 * Table model for primary clocks (create_clock constraints). Its columns are the checkbox, source
 * object, name, frequency, period, rise, fall and jitter. Only unmarked CreateClockConstraint rows
 * are accepted, a rule that ExistingClockTableModel inverts. Frequency is never stored: reads
 * derive it from the period, and writes convert it back into a period. Each successful write fires
 * a cell update, then notifies the constraint as changed and as updated.
 */
package ui.dlg.constraints;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.CreateClockConstraint;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.resource.PAResourceKey;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;

public class ClockTableModel extends AbstractClockGroupTableModel {
  /**
   * These column ids are shared by toColumnId, the cell renderer, the validator and
   * ClockTablePanel; id 0 belongs to the superclass enabled column.
   */
  public static final int COLUMN_OBJECT = 1;
  public static final int COLUMN_NAME = 2;
  public static final int COLUMN_FREQUENCY = 3;
  public static final int COLUMN_PERIOD = 4;
  public static final int COLUMN_RISE = 5;
  public static final int COLUMN_FALL = 6;
  public static final int COLUMN_JITTER = 7;

  public ClockTableModel(ConstraintModel model) {
    super(model);
  }

  protected boolean isValidConstraint(Constraint constraint) {
    boolean result = super.isValidConstraint(constraint);
    if (constraint instanceof CreateClockConstraint) {
      // For clock constraints the mark alone decides, overriding the superclass result; other
      // constraint types keep that result.
      result = !((CreateClockConstraint) constraint).isMarked();
    }
    return result;
  }

  public ArrayList getCreatableTypes() {
    ArrayList types = new ArrayList(1);
    types.add(SdcCommand.CREATE_CLOCK);
    return types;
  }

  public String getColumnDescription(int column) {
    PAResourceKey resourceKey = null;
    // A superclass description takes precedence, so the switch below only runs for columns it does
    // not describe.
    String description = super.getColumnDescription(column);

    if (Strings.isValid(description)) {
      return description;
    }
    switch (column) {
    case COLUMN_OBJECT:
      description = "(Required) Objects used as sources of the clock.";
      resourceKey = PAResourceKey.PrimaryClockTableModel_REQUIRED_OBJECTS_USED_AS_SOURCES;
      break;
    case COLUMN_NAME:
      description = "(Optional) The name of the clock to be created.";
      resourceKey = PAResourceKey.PrimaryClockTableModel_OPTIONAL_NAME_OF_CLOCK;
      break;
    case COLUMN_PERIOD:
      description = "(Required) The period of the clock to be created.";
      resourceKey = PAResourceKey.PrimaryClockTableModel_REQUIRED_PERIOD_OF_CLOCK;
      break;
    case COLUMN_FREQUENCY:
      description = "(Required) The frequency of the clock to be created.";
      resourceKey = PAResourceKey.PrimaryClockTableModel_REQUIRED_FREQUENCY_OF_CLOCK;
      break;
    case COLUMN_RISE:
      description = "(Optional) The rise edge time of the waveform of the defined clock over one full clock cycle.";
      resourceKey = PAResourceKey.PrimaryClockTableModel_OPTIONAL_RISE_EDGE_TIME;
      break;
    case COLUMN_FALL:
      description = "(Optional) The fall edge time of the waveform of the defined clock over one full clock cycle.";
      resourceKey = PAResourceKey.PrimaryClockTableModel_OPTIONAL_FALL_EDGE_TIME;
      break;
    case COLUMN_JITTER:
      description = "(Optional) Set input jitter for the clock.";
      resourceKey = PAResourceKey.PrimaryClockTableModel_OPTIONAL_SET_INPUT_JITTER;
      break;
    }

    return getResourceHtml(resourceKey);
  }

  //
  // AbstractTableModel methods
  //
  protected void initColumns() {
    super.initColumns();
    // The object column is the only one here created with false as its last argument; the others
    // pass true.
    columns.addColumn(new ColumnDefinition(COLUMN_OBJECT, String.class, "Object", getColumnDescription(COLUMN_OBJECT), false));
    columns.addColumn(new ColumnDefinition(COLUMN_NAME, String.class, "Name", getColumnDescription(COLUMN_NAME), true));
    columns.addColumn(new ColumnDefinition(COLUMN_FREQUENCY, Float.class, "Frequency (MHz)", getColumnDescription(COLUMN_FREQUENCY), true));
    columns.addColumn(new ColumnDefinition(COLUMN_PERIOD, Float.class, "Period (ns)", getColumnDescription(COLUMN_PERIOD), true));
    columns.addColumn(new ColumnDefinition(COLUMN_RISE, Float.class, "Rise At (ns)", getColumnDescription(COLUMN_RISE), true));
    columns.addColumn(new ColumnDefinition(COLUMN_FALL, Float.class, "Fall At (ns)", getColumnDescription(COLUMN_FALL), true));
    columns.addColumn(new ColumnDefinition(COLUMN_JITTER, Double.class, "Jitter (ns)", getColumnDescription(COLUMN_JITTER), true));
    super.onColumnsCreated();
  }

  public Object getValueAt(int row, int column) {
    Constraint constraint = getConstraint(row);
    if ((constraint != null) && (constraint instanceof CreateClockConstraint)) {
      CreateClockConstraint clk_constraint = (CreateClockConstraint) constraint;
      switch (columns.toColumnId(column)) {
      case 0:
        return clk_constraint.isEnabled();
      case COLUMN_OBJECT:
        return clk_constraint.getSelectable().getName();
      case COLUMN_NAME:
        return clk_constraint.getClockName();
      case COLUMN_FREQUENCY:
        // Frequency in MHz is 1000 divided by the period in ns, rounded half up to three places.
        // For example, a period of 8 gives 125.000 and a period of 3 gives 333.333. A null period
        // gives a null frequency.
        Float period = clk_constraint.getPeriod();
        return period != null ? new BigDecimal(
            "1000").divide(
                new BigDecimal(period.floatValue()),
                3,
                RoundingMode.HALF_UP)
            .floatValue() : null;
      case COLUMN_PERIOD:
        return clk_constraint.getPeriod();
      case COLUMN_RISE:
        return clk_constraint.getWaveRise();
      case COLUMN_FALL:
        return clk_constraint.getWaveFall();
      case COLUMN_JITTER:
        return clk_constraint.getJitter();
      }
    }

    return super.getValueAt(row, column);
  }

  public void setValueAt(Object value, int row, int column) {
    Constraint constraint = getConstraint(row);
    if ((constraint != null) && (constraint instanceof CreateClockConstraint)) {
      boolean changed = false;
      CommitState oldConstraint = constraint.getOwner();
      CreateClockConstraint sdc_constraint = (CreateClockConstraint) constraint;
      switch (columns.toColumnId(column)) {
      case 0:
        changed = sdc_constraint.setDirty(value);
        break;
      case COLUMN_NAME:
        changed = sdc_constraint.checkWaveformFlag(value,
            true);
        break;
      case COLUMN_FREQUENCY:
        Float period = toFloat(value);
        // A zero frequency is ignored, since dividing 1000 by zero would make BigDecimal throw an
        // ArithmeticException.
        if ((period != null) && (period.floatValue() == 0f)) {
          break;
        }
        if (period != null) {
          // The same 1000-divided-by-value conversion turns the frequency back into a period, so
          // entering 125 MHz stores a period of 8.0 ns.
          period = new BigDecimal("1000").divide(
              new BigDecimal(period.floatValue()),
              3,
              RoundingMode.HALF_UP)
              .floatValue();
          changed = sdc_constraint.updatePeriod(
              period,
              true);
        } else {
          // Clearing the frequency clears the period.
          changed = sdc_constraint.updatePeriod(
              null,
              true);
        }

        break;
      case COLUMN_PERIOD:
        changed = sdc_constraint.updatePeriod(value,
            true);
        break;
      case COLUMN_RISE:
        changed = sdc_constraint.updateWaveRise(value,
            true);
        break;
      case COLUMN_FALL:
        changed = sdc_constraint.updateWaveFall(value,
            true);
        break;
      case COLUMN_JITTER:
        changed = sdc_constraint.checkPeriodFlag(value,
            true);
        break;
      }

      // Columns without a case, such as the object column, leave changed false, so nothing is
      // fired.
      if (changed) {
        fireTableCellUpdated(row, column);
        notifyConstraintChanged(constraint, oldConstraint);
        notifyConstraintUpdated(constraint);
      }
    }
  }

  private static Float toFloat(Object value) {

    Float period;
    try {
      // A non-null value is cast to Float, so it must already be a Float.
      period = value == null ? null : (Float) value;
    } catch (NumberFormatException e) {
      period = null;
    }

    return period;
  }
}
