/*
 * Table model for generated clock constraints: each row is backed by a constraint from the
 * constraint manager, and the column ids below map to that constraint's fields. getValueAt reads
 * those fields, setValueAt writes them back and reports through updateRowCells, and applyRowValue
 * loads a whole constraint into a row through the same setValueAt path. Ids not handled here, and
 * rows that are not generated clocks, fall through to the spanning row base model. The model also
 * supplies tooltips, check box editors for the three flag columns and a list of clock names for
 * the master clock column.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import com.jidesoft.grid.EditorContext;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.timing.TimingAnalysis;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.GeneratedClockInfo;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

/**
 * The table model for the EditCreateGeneratedClockTablePanel class.
 */

public class GeneratedClockTableModel extends SpanningRowTableModel {

  /**
   * These are column ids, not view positions; getColumnIndex and columns.getColumnId translate
   * between the two. The cell editor factory and GeneratedClockPanelValidator switch on these same
   * values.
   */
  public static final int CLOCK_NAME_COLUMN = 2;
  public static final int SOURCE_PIN_COLUMN = 3;
  public static final int MASTER_CLOCK_COLUMN = 4;
  public static final int MULTIPLY_BY_COLUMN = 5;
  public static final int DIVIDE_BY_COLUMN = 6;
  public static final int DUTY_CYCLE_COLUMN = 7;
  public static final int INVERT_SIGNAL_COLUMN = 8;
  /**
   * The edge list and edge shift list columns hold strings and are edited with the text field
   * editors created in GeneratedClockCellEditorFactory.
   */
  public static final int EDGE_LIST_COLUMN = 9;
  public static final int EDGE_SHIFT_LIST_COLUMN = 10;
  public static final int SOURCE_OBJECTS_COLUMN = 11;
  public static final int COMBINATIONAL_COLUMN = 12;
  public static final int ADDITIVE_COLUMN = 13;

  /**
   * Constructor for GeneratedClockTableModel.
   *
   * @param constraintSet the constraint set
   */
  public GeneratedClockTableModel(ConstraintManager constraintSet) {
    // The constraint manager passed here is the constraintSet that getPossibleValues later reads
    // the floorplan from.
    super(constraintSet);
  }

  @Override
  public void applyRowValue(int row, BaseConstraint constr) {
   // Each field is written through setValueAt, so every cell goes through the same setter and
   // change reporting as a user edit. Constraints of any other type leave the row untouched.
   if (constr instanceof GeneratedClock) {
      GeneratedClock c = (GeneratedClock) constr;
      setValueAt(c.getName(), row, getColumnIndex(CLOCK_NAME_COLUMN));
      setValueAt(c.getSourcePin(), row, getColumnIndex(SOURCE_PIN_COLUMN));
      setValueAt(c.getMasterPin(), row, getColumnIndex(MASTER_CLOCK_COLUMN));
      setValueAt(c.getMultiplyBy(), row, getColumnIndex(MULTIPLY_BY_COLUMN));
      setValueAt(c.getDivideBy(), row, getColumnIndex(DIVIDE_BY_COLUMN));
      setValueAt(c.getDutyCycle(), row, getColumnIndex(DUTY_CYCLE_COLUMN));
      setValueAt(c.isInvert(), row, getColumnIndex(INVERT_SIGNAL_COLUMN));
      setValueAt(c.getEdgesString(), row, getColumnIndex(EDGE_LIST_COLUMN));
      setValueAt(c.getEdgeTimesString(), row, getColumnIndex(EDGE_SHIFT_LIST_COLUMN));
      // The source objects column is filled from the constraint's comment field, the same pairing
      // that getValueAt and setValueAt use.
      setValueAt(c.getComment(), row, getColumnIndex(SOURCE_OBJECTS_COLUMN));
      setValueAt(c.isCombinational(), row, getColumnIndex(COMBINATIONAL_COLUMN));
      setValueAt(c.isAdd(), row, getColumnIndex(ADDITIVE_COLUMN));
   }
  }

  @Override
  public ConstrCategory getConstraintSet() {
    // Ties this model to the create generated clock command category.
    return SdcCommand.CREATE_GENERATED_CLOCK;
  }
  
  /**
   * Builds a column's HTML tooltip from the resource key chosen for its id. An id outside the
   * switch leaves the key null when toHtmlDescription is called.
   */
  static public String getTooltip(int columnId) {
    PAResourceEtoH rid = null;
    String err;
    switch(columnId) {  
      case CLOCK_NAME_COLUMN:
        err = "(Optional) The name of the generated clock object to create.";
        rid = PAResourceEtoH.EditCreateGeneratedClockTableModel_OPTIONAL_NAME_OF_GENERATED;
        break;
      case SOURCE_PIN_COLUMN:
        err = "(Optional) The pin or port of the master clock from which "
            + "to derive the generated clock. The master clock can be a previously "
            + "defined physical, virtual, or generated clock.";
        rid = PAResourceEtoH.EditCreateGeneratedClockTableModel_OPTIONAL_PIN_OR_PORT_OF_MASTER;
        break;
      case MASTER_CLOCK_COLUMN:
        err = "(Optional) If there are multiple clocks found on the source pin "
            + "or port, the specified clock is the one to use as the master for "
            + "the generated clock object.";
        rid = PAResourceEtoH.EditCreateGeneratedClockTableModel_OPTIONAL_IF_THERE_MULTIPLE_CLOCKS;
        break;
      case MULTIPLY_BY_COLUMN:
        err = "(Optional) Multiply the frequency of the master clock by the "
            + "specified value to establish the period of the generated clock object. "
            + "The value specified must be >= 1.0.";
        rid = PAResourceEtoH.EditCreateGeneratedClockTableModel_OPTIONAL_MULTIPLY_FREQUENCY;
        break;
      case DIVIDE_BY_COLUMN:
        err = "(Optional) Divide the frequency of the master clock by the "
            + "specified value to establish the period of the generated clock "
            + "object. The value specified must be >= 1.0.";
        rid = PAResourceEtoH.EditCreateGeneratedClockTableModel_OPTIONAL_DIVIDE_FREQUENCY;
        break;
      case DUTY_CYCLE_COLUMN:
        err = "(Optional) The duty cycle of the generated clock defined as "
            + "a percentage of the new clock period when used with the "
            + "-multiply_by argument. The value is specified as a percentage "
            + "from 0.0 to 100.";
        rid = PAResourceEtoH.EditCreateGeneratedClockTableModel_OPTIONAL_DUTY_CYCLE_OF_GENERATED;
        break;
      case INVERT_SIGNAL_COLUMN:
        err = "(Optional) Invert the waveform of the generated clock object "
            + "compared to the waveform of the master clock object.";
        rid = PAResourceEtoH.EditCreateGeneratedClockTableModel_OPTIONAL_INVERT_WAVEFORM;
        break;
      case EDGE_LIST_COLUMN:
        err = "(Optional) Specifies the edges of the master clock to define "
            + "transitions for the generated clock. Specify edges by their "
            + "numerical order on the master clock starting with edge 1. "
            + "Enclose multiple edge numbers in braces.";
        rid = PAResourceEtoH.EditCreateGeneratedClockTableModel_OPTIONAL_SPECIFIES_EDGES;
        break;
      case EDGE_SHIFT_LIST_COLUMN:
        err = "(Optional) Shift the edges of the generated clock by the specified values "
            + "relative to the master clock.";
        rid = PAResourceEtoH.EditCreateGeneratedClockTableModel_OPTIONAL_SHIFT_EDGES_OF_GENERATED;
        break;
      case SOURCE_OBJECTS_COLUMN:
        err = "(Required) Objects used as sources of the clock. "
            + "If objects are not specified, -name must be used and the clock "
            + "will be created as a virtual clock. If the object already has a "
            + "clock attached to it, the new clock will overwrite the original "
            + "clock unless you also specify the -add option. ";
        rid = PAResourceEtoH.EditCreateGeneratedClockTableModel_REQUIRED_OBJECTS_USED_AS_SOURCES;
        break;
      case COMBINATIONAL_COLUMN:
        err = "(Optional) Define a combinational path to create a '-divide_by 1' generated clock.";
        rid = PAResourceEtoH.EditCreateGeneratedClockTableModel_OPTIONAL_DEFINE_COMBINATIONAL_PATH;
        break;
      case ADDITIVE_COLUMN:
        err = "(Optional) Add the generated clock object to an existing clock group specified by <objects>.";
        rid = PAResourceEtoH.EditCreateGeneratedClockTableModel_OPTIONAL_ADD_GENERATED_CLOCK_OBJECT;
        break;
    }
    return toHtmlDescription(rid);
  }
  
  @Override
  protected void initColumns() {
    // The base columns are added first and the constraint columns from addConstraintColumns last,
    // so these columns sit between them. Divide By is added before Multiply By even though its id
    // is larger.
    super.initColumns();

    // The value class given for each column (String, Integer, Float or Boolean) is its declared
    // type; the Boolean columns pair with the check box context from getEditorContextAt.
    columns.addColumn(new ColumnDefinition(CLOCK_NAME_COLUMN, String.class, "Clock Name", getTooltip(CLOCK_NAME_COLUMN), true));
    columns.addColumn(new ColumnDefinition(SOURCE_PIN_COLUMN, String.class, "Source/Master Pin", getTooltip(SOURCE_PIN_COLUMN), true));
    columns.addColumn(new ColumnDefinition(MASTER_CLOCK_COLUMN, String.class, "Master Clock", getTooltip(MASTER_CLOCK_COLUMN), true));
    columns.addColumn(new ColumnDefinition(DIVIDE_BY_COLUMN, Integer.class, "Divide By", getTooltip(DIVIDE_BY_COLUMN), true));
    columns.addColumn(new ColumnDefinition(MULTIPLY_BY_COLUMN, Integer.class, "Multiply By", getTooltip(MULTIPLY_BY_COLUMN), true));
    columns.addColumn(new ColumnDefinition(DUTY_CYCLE_COLUMN, Float.class, "Duty Cycle (%)", getTooltip(DUTY_CYCLE_COLUMN), true));
    columns.addColumn(new ColumnDefinition(INVERT_SIGNAL_COLUMN, Boolean.class, "Invert Signal", getTooltip(INVERT_SIGNAL_COLUMN), true));
    columns.addColumn(new ColumnDefinition(EDGE_LIST_COLUMN, String.class, "   Edge List  ", getTooltip(EDGE_LIST_COLUMN), true));
    columns.addColumn(new ColumnDefinition(EDGE_SHIFT_LIST_COLUMN, String.class, "Edge Shift List", getTooltip(EDGE_SHIFT_LIST_COLUMN), true));
    columns.addColumn(new ColumnDefinition(SOURCE_OBJECTS_COLUMN, String.class, "Source Objects", getTooltip(SOURCE_OBJECTS_COLUMN), true));
    columns.addColumn(new ColumnDefinition(COMBINATIONAL_COLUMN, Boolean.class, "Combinational", getTooltip(COMBINATIONAL_COLUMN), true));
    columns.addColumn(new ColumnDefinition(ADDITIVE_COLUMN, Boolean.class, "Additive", getTooltip(ADDITIVE_COLUMN), true));
    super.addConstraintColumns();
  }
  
  @Override
  public Object getValueAt(int row, int column) {
    // Rows whose constraint is missing or not a GeneratedClockInfo, and ids outside this switch,
    // are answered by the base model.
    final Constraint constr = getConstraintAt(row);
    if (constr != null)
      if (constr instanceof GeneratedClockInfo) {
        final GeneratedClockInfo vec = (GeneratedClockInfo) constr;
        final int columnId = columns.getColumnId(column);
        // Each id reads the same field that setValueAt writes for it, which keeps the read and
        // write mappings in step.
        switch(columnId) {
          case CLOCK_NAME_COLUMN:
            return vec.getName();
          case SOURCE_PIN_COLUMN:
            return vec.getSourcePin();
          case MASTER_CLOCK_COLUMN:
            return vec.getMasterPin();
          case DIVIDE_BY_COLUMN:
            return vec.getDivideBy();
          case MULTIPLY_BY_COLUMN:
              return vec.getMultiplyBy();
          case DUTY_CYCLE_COLUMN:
            return vec.getDutyCycle();
          case INVERT_SIGNAL_COLUMN:
            return vec.isInvert();
          case EDGE_LIST_COLUMN:
            return vec.getEdgesString();
          case EDGE_SHIFT_LIST_COLUMN:
              return vec.getEdgeTimesString();
          case SOURCE_OBJECTS_COLUMN:
            return vec.getComment();
          case COMBINATIONAL_COLUMN:
            return vec.isCombinational();
          case ADDITIVE_COLUMN:
            return vec.isAdd();
        }
      }
    return super.getValueAt(row, column);
  }

  @Override
  public void setValueAt(Object aValue, int row, int column) {
    // Only GeneratedClock rows are handled; for any other row the value is dropped without calling
    // the base model.
    Constraint constr = getConstraintAt(row);
    if (constr != null && constr instanceof GeneratedClock) {
      boolean changed = false;
      // The owner commit state is fetched before the setter runs and is handed to updateRowCells
      // along with the changed flag.
      CommitState copy = constr.getOwner();
      GeneratedClock vec = (GeneratedClock) constr;
      final int columnId = columns.getColumnId(column);
      // Each setter returns whether the value changed. An id outside the switch leaves changed
      // false.
      switch(columnId) {
        case CLOCK_NAME_COLUMN:
          changed = vec.setName(aValue, true);
          break;
        case SOURCE_PIN_COLUMN:
          changed = vec.setSourcePin(aValue, true);
          break;
        case MASTER_CLOCK_COLUMN:
          changed = vec.setMasterPin(aValue, true);
          break;
        case DIVIDE_BY_COLUMN:
          changed = vec.setDivideBy(aValue, true);
          break;
        case MULTIPLY_BY_COLUMN:
          changed = vec.setMultiplyBy(aValue, true);
          break;
        case DUTY_CYCLE_COLUMN:
          changed = vec.setDutyCycle(aValue, true);
          break;
        case INVERT_SIGNAL_COLUMN:
          changed = vec.setInvert(aValue, true);
          break;
        case EDGE_LIST_COLUMN:
          changed = vec.setEdgesString(aValue, true);
          break;
        case EDGE_SHIFT_LIST_COLUMN:
          changed = vec.setEdgeTimesString(aValue, true);
          break;
        case SOURCE_OBJECTS_COLUMN:
          changed = vec.setComment(aValue, true);
          break;
        case COMBINATIONAL_COLUMN:
          changed = vec.setCombinational(aValue, true);
          break;
        case ADDITIVE_COLUMN:
          changed = vec.setAdd(aValue, true);
          break;
      }
      // Called for every GeneratedClock row, including when changed is false or the id matched no
      // case.
      updateRowCells(row, column, constr, copy, changed);
    }
  }

  /**
   * Returns the editor context for a cell; the boolean columns use a check box.
   */
  @Override
  public EditorContext getEditorContextAt(int row, int column) {
    final int columnId = columns.getColumnId(column);
    switch(columnId) {
      case INVERT_SIGNAL_COLUMN:
      case COMBINATIONAL_COLUMN:
      case ADDITIVE_COLUMN:
        // The invert, combinational and additive flags share the check box context; their columns
        // are declared Boolean in initColumns.
        return BooleanCheckBoxCellRenderer.CONTEXT;
    }

    return super.getEditorContextAt(row, column);
  }
  
  @Override
  public Object[] getPossibleValues(int row, int column) {
    // Only the master clock column offers a list of choices; every other column gets null.
    final int columnId = columns.getColumnId(column);
    switch(columnId) {
    case MASTER_CLOCK_COLUMN:
      StringVector out = new StringVector();
      // getClockNames fills out and returns a count, which sizes the array. For example, a count
      // of 3 with names a, b, c in out yields {a, b, c}, copied in iterator order.
      int size = TimingAnalysis.getClockNames(constraintSet.getFloorplan(), true, out);
      // The array is created as String[] and returned through the Object[] return type.
      Object[] values = new String[size];
      StringIterator iter = out.createIter();
      int i = 0;
      while (iter.hasNext())
        values[i++] = iter.next();
      return values;
    }
    
    return null;
  }
}
