/*
 * Table model for generated (forwarded) clock constraints. It adds pin/port, generated name,
 * source clock and invert columns after the base check-box column, reads each cell from the row's
 * GeneratedClock and writes edits back through the clock's setters. The check box mirrors the
 * clock's dirty flag, which the base isCellEditable also uses to decide whether the row's other
 * cells may be edited. After an edit that changes a value, it fires a cell update and notifies
 * listeners.
 */
package ui.dlg.constraints;

import java.util.ArrayList;

import ui.PlanAhead;
import ui.data.ahier.Element2;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.GeneratedClockInfo;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;

public class ForwardedClockTableModel extends AbstractClockGroupTableModel
{
    /**
     * Column ids; id 1 is shared with the base COL_VALUE, and the ColumnModel maps view indexes to
     * these ids.
     */
    public static final int COL_PIN_PORT = 1;
    public static final int COL_GENERATED_NAME = 2;
    public static final int COL_SOURCE_CLOCK = 3;
    public static final int COL_INVERT = 4;

    public ForwardedClockTableModel(ConstraintModel model)
    {
        super(model);
    }

    @Override
    public ArrayList getCreatableTypes()
    {
        ArrayList results = new ArrayList(1);

        results.add(SdcCommand.CREATE_GENERATED_CLOCK);

        return results;
    }

    @Override
    public String getColumnDescription(int column)
    {
        // The base class handles the check-box column; its text is returned when Strings.isValid
        // accepts it, otherwise the switch below picks the resource for this id.
        String plainText = super.getColumnDescription(column);
        if (Strings.isValid(plainText))
        {
            return plainText;
        }

        PAResourceEtoH resource = null;
        switch (column)
        {
            case COL_PIN_PORT:
                plainText = "(Optional) Master clock source object pin/port.";
                resource = PAResourceEtoH.ForwardedClockTableModel_OPTIONAL_MASTER_CLOCK_SOURCE_OBJECT;
                break;
            case COL_GENERATED_NAME:
                plainText = "(Optional) The name of the generated clock to be created.";
                resource = PAResourceEtoH.ForwardedClockTableModel_OPTIONAL_NAME_OF_GENERATED;
                break;
            case COL_SOURCE_CLOCK:
                plainText = "(Required) The clock to use, if multiple clocks are present at the master pin/port";
                resource = PAResourceEtoH.ForwardedClockTableModel_REQUIRED_CLOCK_TO_USE_IF_MULTIPLE;
                break;
            case COL_INVERT:
                plainText = "(Optional) Invert the signal.";
                resource = PAResourceEtoH.ForwardedClockTableModel_OPTIONAL_INVERT_SIGNAL;
                break;
            default:
        }
        // Unknown ids leave resource null and so yield an empty tooltip.
        return getResourceHtml(resource);
    }

    @Override
    protected void initColumns()
    {
        // The base check-box column is added first, so these columns follow it in this order.
        super.initColumns();
        columns.addColumn(new ColumnDefinition(COL_PIN_PORT, String.class, "Pin/Port", getColumnDescription(COL_PIN_PORT), false));
        columns.addColumn(new ColumnDefinition(COL_GENERATED_NAME, String.class, "Generated Clock Name", getColumnDescription(COL_GENERATED_NAME), true));
        columns.addColumn(new ColumnDefinition(COL_SOURCE_CLOCK, String.class, "Source Clock", getColumnDescription(COL_SOURCE_CLOCK), false));
        columns.addColumn(new ColumnDefinition(COL_INVERT, Boolean.class, "Invert", getColumnDescription(COL_INVERT), true));
        // onColumnsCreated is called once all columns exist.
        super.onColumnsCreated();
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        Object o = null;
        Constraint constraint = getConstraint(row);
        if (constraint != null && constraint instanceof GeneratedClockInfo)
        {
            GeneratedClock generatedClock = (GeneratedClock)constraint;
            switch (columns.getColumnId(column))
            {
                case COL_PIN_PORT:
                    // Pin/port shows the hierarchical name of the clock's selectable element,
                    // resolved through the current project's hierarchy provider for that element.
                    o = PlanAhead.sharedInstance().getCurrentProject().getHierarchyProvider((Element2)generatedClock.getSelectable()).getHierName((Element2)generatedClock.getSelectable());
                    break;
                case COL_SOURCE_CLOCK:
                    // Source clock shows the hierarchical name of the clock's master object,
                    // resolved the same way.
                    o = PlanAhead.sharedInstance().getCurrentProject().getHierarchyProvider((Element2)generatedClock.getMasterObject()).getHierName((Element2)generatedClock.getMasterObject());
                    break;

                case COL_CHECK_BOX:
                    // The check box reflects isDirty, so only dirty rows have editable cells
                    // beyond the check box.
                    o = generatedClock.isDirty();
                    break;
                case COL_GENERATED_NAME:
                    o = generatedClock.getName();
                    break;
                case COL_INVERT:
                    o = generatedClock.isInvert();
                    break;
                default:
                    o = super.getValueAt(row, column);
            }
        }
        else
        {
            // Rows with no constraint or of another type get the base value, which is null.
            o = super.getValueAt(row, column);
        }
        return o;
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
        Constraint constraint = getConstraint(row);
        if (constraint != null && constraint instanceof GeneratedClockInfo)
        {
            boolean changed = false;
            // The owner is captured before any setter runs, so notifyConstraintChanged can tell
            // whether the edit changed it.
            CommitState owner = constraint.getOwner();

            GeneratedClock generatedClock = (GeneratedClock)constraint;
            switch (columns.getColumnId(column))
            {
                case COL_CHECK_BOX:
                    // Each setter reports whether it changed the clock; events fire only in that
                    // case.
                    changed = generatedClock.setDirty(value);
                    break;
                case COL_PIN_PORT:
                    changed = generatedClock.setSourcePin(value, true);
                    break;
                case COL_GENERATED_NAME:
                    changed = generatedClock.setName(value, true);
                    break;
                case COL_SOURCE_CLOCK:
                    changed = generatedClock.setMasterPin(value, true);
                    break;
                case COL_INVERT:
                    changed = generatedClock.setInvert(value, true);
                    break;
                default:
            }

            if (changed)
            {
                // The cell event comes first, then the owner-change and update notifications to
                // listeners.
                fireTableCellUpdated(row, column);
                notifyConstraintChanged(constraint, owner);
                notifyConstraintUpdated(constraint);
            }
        }
    }
}
