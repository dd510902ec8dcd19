/*
 * Table model for group path constraints: the from, through and to columns come from
 * FromThruToTableModel, and this class adds the group name, move-to-default and weight fields.
 * Reads and writes for those three ids go to the row's group path constraint, and any other id is
 * passed to the base model. The overridden flags turn on chooser, editing and sorting support and
 * turn off start and end transitions.
 */
package ui.views.timing.constraints2;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.GroupPathConstraint;
import ui.data.timing.sdc.GroupPathData;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;
import ui.views.timing.table.editor.FromThruToTableModel;

public class GroupPathTableModel extends FromThruToTableModel {

	/**
	 * Column ids used by this class's switches and by GroupPathValidator; getColumnIndex maps them
	 * to view positions.
	 */
	public static final int GROUP_NAME_COLUMN = 7;
	public static final int MOVE_TO_DEFAULT_COLUMN = 8;
	public static final int WEIGHT_COLUMN = 9;

	/**
	 * Constructor for GroupPathTableModel.
	 *
	 * @param constraintSet the constraint set
	 */
	public GroupPathTableModel(ConstraintManager constraintSet) {
		super(constraintSet);		
	}

	@Override
	public ConstrCategory getConstraintSet() {
		return SdcCommand.GROUP_PATH;
	}

	@Override
	public void applyRowValue(int row, BaseConstraint constr) {
		// The base model fills the from, through and to cells first; then the three group fields
		// are written through setValueAt.
		super.applyRowValue(row, constr);

		if (constr instanceof GroupPathConstraint) {
			GroupPathConstraint c = (GroupPathConstraint) constr;
			setValueAt(c.getGroupName(), row, getColumnIndex(GROUP_NAME_COLUMN));
			setValueAt(c.isDefault(), row, getColumnIndex(MOVE_TO_DEFAULT_COLUMN));
			setValueAt(c.getWeight(), row, getColumnIndex(WEIGHT_COLUMN));
		}
	}

	@Override
  protected boolean supportsChooser() {
    return true;
  }

  @Override
  protected boolean supportsEditing() {
    return true;
  }

  @Override
  protected boolean supportsSorting() {
    return true;
  }
  
  @Override
  protected boolean hasStartTransition() {
    return false;
  }

  @Override
  protected boolean hasEndTransition() {
    return false;
  }

	@Override
	protected String getThroughHeader() {
		return "                   Through Points                  ";
	}
	
	/**
	 * Get the description string for the column.
	 * @param columnId the column identifier
	 * @return the description
	 */
	public static String getColumnDescription(int columnId) {
		// Builds the column's HTML description from the chosen resource key; an unlisted id leaves
		// the key null.
		String err;
		PAResourceEtoH rid = null;
		switch(columnId) {
			case GROUP_NAME_COLUMN: 
			  err = "(Optional) Specifies the name of the path group. If the path "
        + "group name already exists, the specified paths will be added "
        + "to the existing group.";
			  rid = PAResourceEtoH.EditGroupPathTableModel_OPTIONAL_SPECIFIES_NAME;
				break;

			case MOVE_TO_DEFAULT_COLUMN:
        err = "(Optional) Moves the specified paths into the default group. "
            + "The default group contains all paths not assigned to other groups. "
            + "Use the -default argument to remove paths from a previously "
            + "assigned path group.";
			  rid = PAResourceEtoH.EditGroupPathTableModel_OPTIONAL_MOVES_SPECIFIED_PATHS;
				break;

			case WEIGHT_COLUMN:
        err = "(Optional) Cost function weighting. Valid values range from 0 to "
            + "100, with 1.0 being the default value. The cost weighting is used "
            + "raise the priority of the path group in cost function analysis.";
        rid = PAResourceEtoH.EditGroupPathTableModel_OPTIONAL_COST_FUNCTION_WEIGHTING;
				break;
		}
		return toHtmlDescription(rid);
	}

	@Override
	protected void configureColumns(boolean initial) {
		// The initial call adds only the group name and weight columns, and the later call appends
		// the shared constraint columns. No move-to-default column is added here, though
		// getValueAt and setValueAt handle its id.
		if (initial) {
			columns.addColumn(new ColumnDefinition(GROUP_NAME_COLUMN, String.class, "Group Name", getColumnDescription(GROUP_NAME_COLUMN), true));
			columns.addColumn(new ColumnDefinition(WEIGHT_COLUMN, Float.class, "Weight", getColumnDescription(WEIGHT_COLUMN), true));
		}
		else
			super.addConstraintColumns();
	}

	@Override
	public Object getValueAt(int row, int column) {
		final Constraint constr = getConstraintAt(row);
		// Rows without a GroupPathData constraint, and any other ids, are answered by the base
		// model.
		if (constr != null)
			if (constr instanceof GroupPathData) {
				final GroupPathData vec = (GroupPathData) constr;
				final int columnId = columns.getColumnId(column);
				switch(columnId) {
				case GROUP_NAME_COLUMN:
					return vec.getGroupName();
				case MOVE_TO_DEFAULT_COLUMN:
					return vec.isDefault();
				case WEIGHT_COLUMN:
					return vec.getWeight();
				}
			}
		return super.getValueAt(row, column);
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		final Constraint constr = getConstraintAt(row);
		// Rows whose constraint is null or not GroupPathData are left unchanged, without calling
		// the base model.
		if (constr != null)
			if (constr instanceof GroupPathData) {
				final GroupPathConstraint vec = (GroupPathConstraint) constr;
				// The owner commit state is fetched before the update and passed to updateRowCells
				// with the changed flag.
				CommitState copy = constr.getOwner();
				boolean changed = false;
				// handled separates this class's three ids from the rest. Only those go through
				// updateRowCells here; all others, such as the from, through and to cells, go to
				// the base setValueAt.
				boolean handled = true;
				final int columnId = columns.getColumnId(column);
				switch(columnId) {
				case GROUP_NAME_COLUMN:
					changed = vec.updateGroupName(aValue, true);
					break;
				case MOVE_TO_DEFAULT_COLUMN:
					changed = vec.updateDefault(aValue, true);
					break;
				case WEIGHT_COLUMN:
					changed = vec.updateWeight(aValue, true);
					break;
				default:
					handled = false;
					break;
				}
				if (handled)
					updateRowCells(row, column, constr, copy, changed);
				else
					super.setValueAt(aValue, row, column);
			}
	}
}
