/*
 * Turns InputDelay constraints from a ConstraintModel into table cells. getValueAt and setValueAt
 * convert the column index to a column id with columns.toColumnId and switch on that id. The ids
 * are: 0 for the dirty flag, 1 for the port base name, 2 for the clock name, 3 for the type, 4 for
 * the edge under the current type and 5 for the mode. A write is dropped if the value is invalid
 * or the row holds no InputDelay. A write that changes something fires a cell update and two
 * constraint notifications. set_input_delay is the only type that can be created.
 */
package ui.dlg.constraints;

import java.util.ArrayList;

import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.data.timing.io.constraint.InputDelay;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;

/**
 * The table model for input constraints. A <code>ConstraintModel</code> is used to initialize this
 * model.
 * 
 */
public class InputDelayTableModel extends AbstractDelayTableModel {

    /**
     * Constructor requires a <code>ConstraintModel</code>. It will be used to initialize the model.
     * 
     * @param model
     *            the sdc models
     */
    public InputDelayTableModel(ConstraintModel model) {
        super(model);
    }

    /*
     * (non-Javadoc)
     * 
     * @see ui.dlg.constraints.AbstractConstraintsTableModel#getCreatableTypes()
     */
    @Override
    public ArrayList getCreatableTypes() {
        // This list holds only set_input_delay, so that is the only constraint this table can
        // create.
        ArrayList vector = new ArrayList(1);
        vector.add(SdcCommand.SET_INPUT_DELAY);
        return vector;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ui.dlg.constraints.AbstractConstraintsTableModel#getColumnDescription(int)
     */
    @Override
    public String getColumnDescription(int column) {
        String text = super.getColumnDescription(column);

        // A valid description from the superclass takes priority over the ones below.
        if (Strings.isValid(text)) {
            return text;
        }

        String label = null;
        PaResourceKeys key = null;

        // Columns 1 to 5 each choose a resource key. For example, column 3 gives the key
        // describing which clock the input delay references.
        switch (column) {
        case 1:
            label = "Clock to use as a reference for the input delay";
            key = PaResourceKeys.InputConstraintsTableModel_CLOCK_TO_USE_AS_REFERENCE;
            break;
        case 2:
            label = "The name of the input clock.";
            key = PaResourceKeys.InputConstraintsTableModel_NAME_OF_INPUT_CLOCK;
            break;
        case 3:
            label = "Choose which clock the input delay references";
            key = PaResourceKeys.InputConstraintsTableModel_CHOOSE_WHICH_CLOCK_INPUT_DELAY_REFERENCES;
            break;
        case 4:
            label = "Choose how the transition is aligned to the clock";
            key = PaResourceKeys.InputConstraintsTableModel_CHOOSE_HOW_TRANSITION_ALIGNED;
            break;
        case 5:
            label = " Choose the clock edges used to transfer the data";
            key = PaResourceKeys.InputConstraintsTableModel_CHOOSE_CLOCK_EDGES_USED_TO_TRANSFER;
            break;
        // For any other column the key stays null, and the result then depends on getResourceHtml.
        default:
            break;
        }

        return getResourceHtml(key);
    }

    /*
     * (non-Javadoc)
     * 
     * @see ui.dlg.constraints.AbstractConstraintsTableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int row, int column) {
        Constraint constraint = getConstraint(row);

        // Rows that hold no InputDelay show as empty cells instead of failing on the cast.
        if (constraint == null || !(constraint instanceof InputDelay)) {
            return null;
        }

        InputDelay inputConstraint = (InputDelay) constraint;

        // The cases below match the ids returned by toColumnId, not the raw column indexes.
        switch (columns.toColumnId(column)) {
        case 0:
            return inputConstraint.isDirty();
        case 1:
            return inputConstraint.getPortBaseName();
        case 2:
            return inputConstraint.getClockName();
        case 3:
            return inputConstraint.getTypeName();
        case 4:
            // The edge is read under the constraint's current type name, so it depends on what
            // column 3 holds.
            return inputConstraint.getEdgeValue(inputConstraint.getTypeName());
        case 5:
            return inputConstraint.getMode2();
        default:
            // Ids with no case here are handled by the superclass.
            return super.getValueAt(row, column);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see ui.dlg.constraints.AbstractConstraintsTableModel#setValueAt(java.lang.Object, int, int)
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Values that Strings.isValid rejects are ignored before any lookup.
        if (!Strings.isValid(aValue)) {
            return;
        }

        Constraint constraint = getConstraint(row);

        if (constraint == null || !(constraint instanceof InputDelay)) {
            return;
        }

        boolean changed = false;
        // The commit state is read before the setter runs and is passed on with the change notice.
        CommitState state = constraint.getOwner();
        InputDelay inputConstraint = (InputDelay) constraint;

        // Ids 1 and 2, the port and clock names, have no case, so writes to them change nothing
        // here.
        switch (columns.toColumnId(column)) {
        case 0:
            changed = inputConstraint.updateChildren(aValue);
            break;
        case 3:
            changed = inputConstraint.setType(aValue);
            break;
        case 4:
            // The value is stored under the current type name, which matches how getValueAt reads
            // id 4.
            changed = inputConstraint.setEdgeValue(inputConstraint.getTypeName(), aValue);
            break;
        case 5:
            changed = inputConstraint.setMode(aValue);
            break;
        default:
            break;
        }

        // Nothing is fired when the setter returns false.
        if (changed) {
            fireTableCellUpdated(row, column);
            notifyConstraintChanged(constraint, state);
            notifyConstraintUpdated(constraint);
        }
    }

}
