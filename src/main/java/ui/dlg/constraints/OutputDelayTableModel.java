/*
 * Maps OutputDelay constraints onto the delay table columns, both to display them and to edit
 * them. getValueAt turns a view column index into a column id and reads the matching field from
 * the row's constraint. setValueAt writes only the check, Synchronous, Alignment and Data Rate and
 * Edge columns back through the constraint's setters. When a setter reports a change, it fires a
 * cell update and then the constraint-changed and constraint-updated notifications. Column
 * tooltips come from resource keys unless the base model already supplies one.
 */
package ui.dlg.constraints;

import java.util.ArrayList;

import ui.data.timing.io.constraint.ConstraintModel;
import ui.data.timing.io.constraint.OutputDelay;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;

/**
 * Table model implementation for Output Delay table
 */
public class OutputDelayTableModel extends AbstractDelayTableModel
{
  public OutputDelayTableModel(ConstraintModel dataSource)
  {
    super(dataSource);
  }

  @Override
  public ArrayList getCreatableTypes()
  {
    // New rows in this table can only be set_output_delay commands.
    ArrayList ret = new ArrayList(1);
    ret.add(SdcCommand.SET_OUTPUT_DELAY);
    return ret;
  }

  @Override
  public String getColumnDescription(int columnIndex)
  {
    // A valid description from the base model takes precedence, so the switch only covers the
    // delay column ids.
    String ret = super.getColumnDescription(columnIndex);
    if (Strings.isValid(ret))
    {
      return ret;
    }
    PAResourceKey2 key = null;
    switch (columnIndex)
    {
      case COLUMN_INTERFACE:
        ret = "Clock to use as a reference for the output delay" ;
        key = PAResourceKey2.OutputConstraintsTableModel_CLOCK_TO_USE_AS_REFERENCE;
        break;
      case COLUMN_CLOCK:
        ret = "The name of the destination clock." ;
        key = PAResourceKey2.OutputConstraintsTableModel_NAME_OF_DESTINATION_CLOCK;
        break;
      case COLUMN_SYNCHRONOUS:
        ret =  " Choose which clock the output delay references" ;
        key = PAResourceKey2.OutputConstraintsTableModel_CHOOSE_WHICH_CLOCK_OUTPUT_DELAY;
        break;
      case COLUMN_ALIGNMENT:
        ret = "Choose how the transition is aligned to the clock";
        key = PAResourceKey2.OutputConstraintsTableModel_CHOOSE_HOW_TRANSITION_ALIGNED;
        break;
      case COLUMN_DATA_RATE_AND_EDGE:
        ret = "Choose the clock edge(s) used to transfer the data";
        key = PAResourceKey2.OutputConstraintsTableModel_CHOOSE_CLOCK_EDGE;
        break;
    }

    // The returned text comes from the resource key, not from the local string; for an id outside
    // 1 to 5 the key stays null.
    return getResourceHtml(key);
  }


  /**
   * Returns null for rows that are missing or not OutputDelay, and for columns not
   * handled below.
   */
  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    Constraint constraint = getConstraint(rowIndex);
    if (constraint != null && constraint instanceof OutputDelay)
    {
      OutputDelay outputDelayConstraint = (OutputDelay)constraint;
      // The switch works on column ids, not view positions, so reordered or hidden columns still
      // map to the right field.
      switch (columns.toColumnId(columnIndex))
      {
        case 0:
          return (outputDelayConstraint.isDirty());
        case COLUMN_INTERFACE:
          return (outputDelayConstraint.getPortBaseName());
        case COLUMN_CLOCK:
          return (outputDelayConstraint.getClockName());
        case COLUMN_SYNCHRONOUS:
          return outputDelayConstraint.getTypeName();
        // Alignment is stored per synchronous type, so the value shown depends on the row's
        // current type name.
        case COLUMN_ALIGNMENT:
          return outputDelayConstraint.getDestValue(outputDelayConstraint.getTypeName());
        case COLUMN_DATA_RATE_AND_EDGE:
          return outputDelayConstraint.getMode2();
      }
    }
    return null;
  }

  @Override
  public void setValueAt(Object newValue, int rowIndex, int columnIndex)
  {
    // Values that Strings.isValid rejects are ignored without any event.
    if (!Strings.isValid(newValue))
    {
      return;
    }
    Constraint constraint = getConstraint(rowIndex);
    if (constraint != null && constraint instanceof OutputDelay)
    {
      boolean updated =false;
      // Keep the previous state to pass along with the change notification
      CommitState prevState = constraint.getOwner();
      OutputDelay oc = (OutputDelay)constraint;
      switch (columns.toColumnId(columnIndex))
      {
        case 0:
          updated = oc.updateChildren(newValue);
          break;
        case COLUMN_SYNCHRONOUS:
          updated = oc.setType(newValue);
          break;
        case COLUMN_ALIGNMENT:
          // Written under the current type name, so changing Synchronous first changes which entry
          // a later alignment edit updates.
          updated = oc.setDestValue(oc.getTypeName(), newValue);
          break;
        case COLUMN_DATA_RATE_AND_EDGE:
          updated = oc.setMode(newValue);
          break;
      }
      // Interface and Clock edits, and setters that return false, leave updated false, so no table
      // or constraint events fire.
      if (updated)
      {
        fireTableCellUpdated(rowIndex, columnIndex);
        notifyConstraintChanged(constraint, prevState);
        notifyConstraintUpdated(constraint);
      }
    }
  }

};
