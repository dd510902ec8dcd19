/*
 * Supplies the table model for combinational port constraints. Each row is a PortConstraint with
 * read-only input and output port names and four editable Float delay columns. getValueAt and
 * setValueAt both map the visible column index to a column id, then read or write the matching
 * PortConstraint value. Column id 0 is read as the dirty flag and written through updateChildren.
 */
package ui.dlg.constraints;

import java.util.ArrayList;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.data.timing.io.constraint.PortConstraint;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;

public class CombinationalConstraintsModel extends AbstractClockGroupTableModel
{
    public static final int INPUT_PORT_COLUMN = 1;
    public static final int OUTPUT_PORT_COLUMN = 2;
    public static final int INPUT_MIN_DELAY_COLUMN = 3;
    public static final int INPUT_MAX_DELAY_COLUMN = 4;
    public static final int OUTPUT_MIN_DELAY_COLUMN = 5;
    public static final int OUTPUT_MAX_DELAY_COLUMN = 6;

    public CombinationalConstraintsModel(ConstraintModel model)
    { super(model); }

    /**
     * New rows may be set_input_delay or set_output_delay commands.
     */
    @Override
    public ArrayList getCreatableTypes()
    {
        ArrayList typeIds = new ArrayList(2);
        typeIds.add(SdcCommand.SET_INPUT_DELAY);
        typeIds.add(SdcCommand.SET_OUTPUT_DELAY);
        return typeIds;
    }

    /**
     * A non-empty base description wins. Otherwise the column id picks a resource key, and
     * getResourceHtml turns that key into the returned text. Columns outside ids 1 to 6 pass a
     * null key.
     */
    @Override
    public String getColumnDescription(int column)
    {
        String description = super.getColumnDescription(column);
        if (Strings.isValid(description))
            return description;
        ResourceStrings resource = null;
        switch (column)
        {
            case INPUT_PORT_COLUMN:
            { description = "(Read Only) The input port to constrain."; resource = ResourceStrings.CombinationalConstraintsTableModel_READ_ONLY_INPUT_PORT_TO_CONSTRAIN; break; }
            case OUTPUT_PORT_COLUMN:
            { description = "(Read Only) The output port to constrain."; resource = ResourceStrings.CombinationalConstraintsTableModel_READ_ONLY_OUTPUT_PORT_TO_CONSTRAIN; break; }
            case INPUT_MIN_DELAY_COLUMN:
            { description = "(Required) The minimum input delay relative to the virtual clock."; resource = ResourceStrings.CombinationalConstraintsTableModel_REQUIRED_MINIMUM_INPUT_DELAY_RELATIVE; break; }
            case INPUT_MAX_DELAY_COLUMN:
            { description = "(Required) The maximum input delay relative to the virtual clock."; resource = ResourceStrings.CombinationalConstraintsTableModel_REQUIRED_MAXIMUM_INPUT_DELAY_RELATIVE; break; }
            case OUTPUT_MIN_DELAY_COLUMN:
            { description = "(Required) The minimum output delay relative to the virtual clock."; resource = ResourceStrings.CombinationalConstraintsTableModel_REQUIRED_MINIMUM_OUTPUT_DELAY; break; }
            case OUTPUT_MAX_DELAY_COLUMN:
            { description = "(Required) The maximum output delay relative to the virtual clock."; resource = ResourceStrings.CombinationalConstraintsTableModel_REQUIRED_MAXIMUM_OUTPUT_DELAY; break; }
        }
        return getResourceHtml(resource);
    }

    /**
     * Port columns are String and not editable, while the four delay columns are Float and
     * editable. This matches the "(Read Only)" and "(Required)" wording of their descriptions.
     * onColumnsCreated runs only after all six columns are added.
     */
    @Override
    protected void initColumns()
    {
        super.initColumns();

        int column = INPUT_PORT_COLUMN;
        ColumnDefinition d = new ColumnDefinition(column, String.class, "Input Port", getColumnDescription(column), false);
        columns.addColumn(d);
 
        column = OUTPUT_PORT_COLUMN;
        d = new ColumnDefinition(column, String.class, "Output Port", getColumnDescription(column), false);
        columns.addColumn(d);
 
        column = INPUT_MIN_DELAY_COLUMN;
        d = new ColumnDefinition(column, Float.class, "Input Min Delay (ns)", getColumnDescription(column), true);
        columns.addColumn(d);
 
        column = INPUT_MAX_DELAY_COLUMN;
        d = new ColumnDefinition(column, Float.class, "Input Max Delay (ns)", getColumnDescription(column), true);
        columns.addColumn(d);
 
        column = OUTPUT_MIN_DELAY_COLUMN;
        d = new ColumnDefinition(column, Float.class, "Output Min Delay (ns)", getColumnDescription(column), true);
        columns.addColumn(d);
 
        column = OUTPUT_MAX_DELAY_COLUMN;
        d = new ColumnDefinition(column, Float.class, "Output Max Delay (ns)", getColumnDescription(column), true);
        columns.addColumn(d);
  
        super.onColumnsCreated();
    }
    /**
     * Input delays use getMinValue and getMaxValue, while output delays use getMinPortValue and
     * getMaxPortValue. Rows that are not PortConstraints, and unknown ids, go to the base model.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Constraint constraint = getConstraint(rowIndex);
        if (constraint != null && constraint instanceof PortConstraint)
        {
            PortConstraint portConstraint = (PortConstraint)constraint;
            switch(columns.toColumnId(columnIndex))
            {
                case 0: return portConstraint.isDirty();
                case INPUT_PORT_COLUMN: return portConstraint.getFromPortSpec();
                case OUTPUT_PORT_COLUMN: return portConstraint.getToPortSpec();
                case INPUT_MIN_DELAY_COLUMN: return portConstraint.getMinValue();
                case INPUT_MAX_DELAY_COLUMN: return portConstraint.getMaxValue();
                case OUTPUT_MIN_DELAY_COLUMN: return portConstraint.getMinPortValue();
                case OUTPUT_MAX_DELAY_COLUMN: return portConstraint.getMaxPortValue();
            }
        }
        return super.getValueAt(rowIndex, columnIndex);
    }

    /**
     * Writes to the port columns, and to rows that are not PortConstraints, are silently ignored.
     * Each setter reports whether the value changed.
     */
    @Override
    public void setValueAt(Object value, int row, int columnIndex)
    {
        Constraint constraint = getConstraint(row);
        if (constraint != null && constraint instanceof PortConstraint)
        {
            boolean changed = false;
            PortConstraint portConstraint = (PortConstraint)constraint;
            switch(columns.toColumnId(columnIndex))
            {
                case 0: changed = portConstraint.updateChildren(value); break;
                case INPUT_MIN_DELAY_COLUMN: changed = portConstraint.setMinValue(value); break;
                case INPUT_MAX_DELAY_COLUMN: changed = portConstraint.setMaxValue(value); break;
                case OUTPUT_MIN_DELAY_COLUMN: changed = portConstraint.setMinPortValue(value); break;
                case OUTPUT_MAX_DELAY_COLUMN: changed = portConstraint.setMaxPortValue(value); break;
            }
            // Only the edited cell is repainted. Unlike the crossings model, no constraint-change
            // notifications are sent from here.
            if (changed)
                fireTableCellUpdated(row, columnIndex);
        }
    }
}
