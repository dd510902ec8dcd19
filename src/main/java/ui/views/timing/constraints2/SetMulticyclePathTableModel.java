/*
 * Table model for set_multicycle_path constraints that adds multiplier, setup/hold, rise/fall and
 * start/end columns on top of the path delay columns. getValueAt and setValueAt route those four
 * column ids to a MulticyclePathSource or MulticyclePathConstraint and hand every other column to
 * the base model. The three enum columns are edited through dynamic value editors whose choices
 * come from getPossibleValues. applyRowValue copies a constraint's four values into a row after
 * the base fields.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.EditorContext;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.MulticyclePathConstraint;
import ui.data.timing.sdc.MulticyclePathSource;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.TimingSense;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

@SuppressWarnings("serial")
public class SetMulticyclePathTableModel extends PathDelayTableModel {

	/**
	 * Column ids, not view indexes. getColumnIndex and columns.getColumnId convert between the
	 * two.
	 */
	public static final int COLUMN_PATH_MULTIPLIER = 8;
	public static final int COLUMN_SETUP_HOLD = 9;
	public static final int COLUMN_RISE_FALL = 10;
	public static final int COLUMN_START_END = 11; // Start/End

	public SetMulticyclePathTableModel(ConstraintManager constraintMgr) {
		super(constraintMgr);
	}

	@Override
	public ConstrCategory getConstraintSet() {
		return SdcCommand.SET_MULTICYCLE_PATH;
	}

	/**
	 * Set the values in the row based on the values in the constraint.
	 *
	 * @param row
	 *            Row index to be initialized.
	 * @param constraint
	 *            Constraint to copy from.
	 */
	@Override
	public void applyRowValue(int row, BaseConstraint constraint) {
		// Base fields are copied first. The four multicycle values follow only for a
		// MulticyclePathConstraint.
		super.applyRowValue(row, constraint);
		if (constraint instanceof MulticyclePathConstraint) {
			MulticyclePathConstraint obj = (MulticyclePathConstraint) constraint;

			// Each write goes through this model's setValueAt, so it calls the constraint's update
			// method and updateRowCells just as a user edit would.
			setValueAt(obj.getMultiplier(), row, getColumnIndex(COLUMN_PATH_MULTIPLIER));
			setValueAt(obj.getPathType(), row, getColumnIndex(COLUMN_SETUP_HOLD));
			setValueAt(obj.getPathScope(), row, getColumnIndex(COLUMN_RISE_FALL));
			setValueAt(obj.getStartEndSpec(), row, getColumnIndex(COLUMN_START_END));
		}
	}

	@Override
	protected String getResetPathLabel() {
		// The returned help comes from the resource key, not from the literal above it.
		String help = "(Optional) Reset the specified path before applying the multicycle path multiplier."; //$NON-NLS-1$
		String helpHTML = toHtmlDescription(PAResourceEtoH.EditSetMulticyclePathTableModel_OPTIONAL_RESET_SPECIFIED_PATH);
		return helpHTML;
	}

	@Override
	protected String getStartDescription() {
		String help = "(Optional) A list of the origin objects for the path that will be affected by the multicycle path multiplier."; //$NON-NLS-1$
		String helpHTML = toHtmlDescription(PAResourceEtoH.EditSetMulticyclePathTableModel_OPTIONAL_LIST_OF_ORIGIN_OBJECTS);
		return helpHTML;
	}

	@Override
	protected String getThroughDescription() {
		String help = "(Optional) A list of pins, cell, or nets through which the path affected by the multicycle path multiplier travels."; //$NON-NLS-1$
		String helpHTML = toHtmlDescription(PAResourceEtoH.EditSetMulticyclePathTableModel_OPTIONAL_LIST_OF_PINS_CELL);
		return helpHTML;
	}

	@Override
	protected String getEndDescription() {
		String help = "(Optional) A list of the destination objects for the path that will be affected by the multicycle path multiplier."; //$NON-NLS-1$
		String helpHTML = toHtmlDescription(PAResourceEtoH.EditSetMulticyclePathTableModel_OPTIONAL_LIST_OF_DESTINATION);
		return helpHTML;
	}

	/**
	 * Maps a column id to the HTML form of its resource text. Ids outside the four multicycle
	 * columns reach toHtmlDescription with a null resource.
	 */
	public static String getColumnDescription(int col) {
		String columnDescription = "";
		PAResourceEtoH res = null;

		switch (col) {
		case COLUMN_PATH_MULTIPLIER:
			columnDescription = "(Optional) The number of clock cycles required for the specified path. The default value is 1."; //$NON-NLS-1$
			res = PAResourceEtoH.EditSetMulticyclePathTableModel_OPTIONAL_NUMBER_OF_CLOCK_CYCLES;
			break;
		case COLUMN_SETUP_HOLD:
			columnDescription = "(Optional) Apply the multiplier to setup/hold time calculations."; //$NON-NLS-1$
			res = PAResourceEtoH.EditSetMulticyclePathTableModel_OPTIONAL_APPLY_MULTIPLIER_TO_SETUP_HOLD;
			break;
		case COLUMN_RISE_FALL:
			columnDescription = "(Optional) Apply the multiplier to rising/falling edge delays on the path endpoint."; //$NON-NLS-1$
			res = PAResourceEtoH.EditSetMulticyclePathTableModel_OPTIONAL_APPLY_MULTIPLIER_TO_RISING_FALLING;
			break;
		case COLUMN_START_END:
			columnDescription = "(Optional) Measure the multiplier against the path origin/endpoint."; //$NON-NLS-1$
			res = PAResourceEtoH.EditSetMulticyclePathTableModel_OPTIONAL_MEASURE_MULTIPLIER_AGAINST;
			break;
		}

		return toHtmlDescription(res);
	}

	@Override
	protected void configureColumns(boolean useValidators) {
		// Create column objects and add them to our list of columns.
		if (useValidators) {
			columns.addColumn(new ColumnDefinition(COLUMN_PATH_MULTIPLIER, Integer.class, "Path Multiplier",
					getColumnDescription(COLUMN_PATH_MULTIPLIER), true));

			columns.addColumn(new ColumnDefinition(COLUMN_SETUP_HOLD, PathType.class, "Setup/Hold",
					getColumnDescription(COLUMN_SETUP_HOLD), true));

			columns.addColumn(new ColumnDefinition(COLUMN_RISE_FALL, RiseFallMode.class, "Rise/Fall",
					getColumnDescription(COLUMN_RISE_FALL), true));

			columns.addColumn(new ColumnDefinition(COLUMN_START_END, TimingSense.class, "Start/End",
					getColumnDescription(COLUMN_START_END), true));
		}

		super.configureColumns(useValidators);
	}

	@Override
	public Object getValueAt(int row, int col) {
		Object value = null;
		Constraint obj = getConstraintAt(row);

		// Rows without a MulticyclePathSource are answered entirely by the base model, including
		// the four multicycle columns.
		if ((obj != null) && (obj instanceof MulticyclePathSource)) {
			MulticyclePathSource p = (MulticyclePathSource) obj;
			int columnId = columns.getColumnId(col);

			switch (columnId) {
			case COLUMN_PATH_MULTIPLIER:
				value = p.getMultiplier();
				break;

			case COLUMN_SETUP_HOLD:
				value = p.getPathType();
				break;

			case COLUMN_RISE_FALL:
				value = p.getPathScope();
				break;

			case COLUMN_START_END:
				value = p.getStartEndSpec();
				break;

			default:
				value = super.getValueAt(row, col);
				break;
			}

		} else {
			value = super.getValueAt(row, col);
		}

		return value;
	}

	@Override
	public void setValueAt(Object aValue, int row, int col) {
		Constraint obj = getConstraintAt(row);

		// Only MulticyclePathConstraint rows accept edits. Other rows ignore the edit, even for
		// base columns.
		if ((obj == null) || !(obj instanceof MulticyclePathConstraint)) {
			return;
		}

		MulticyclePathConstraint constr = (MulticyclePathConstraint) obj;
		boolean value = false;
		CommitState state = obj.getOwner();
		// True when this model handles the column. For any other column the edit goes to the base
		// setValueAt instead of updateRowCells.
		boolean propagate_value_to_base_class = true;
		int columnId = columns.getColumnId(col);

		switch (columnId) {
		case COLUMN_PATH_MULTIPLIER:
			// The boolean returned by each update method is passed to updateRowCells as its value
			// argument.
			value = constr.updateMultiplier(aValue, true);
			break;

		case COLUMN_START_END:
			value = constr.updateStartEndSpec(aValue, true);
			break;

		case COLUMN_SETUP_HOLD:
			value = constr.updatePathType(aValue, true);
			break;

		case COLUMN_RISE_FALL:
			value = constr.updatePathScope(aValue, true);
			break;

		default:
			propagate_value_to_base_class = false;
			break;
		}

		// Example: editing the Path Multiplier cell calls updateMultiplier and then
		// updateRowCells. Editing a base path column clears the flag, so super.setValueAt handles
		// it.
		if (propagate_value_to_base_class) {
			updateRowCells(row, col, obj, state, value);
		} else {
			super.setValueAt(aValue, row, col);
		}
	}

	@Override
	public EditorContext getEditorContextAt(int row, int col) {
		EditorContext context;
		// The three enum columns use the dynamic value context, so their choices come from
		// getPossibleValues. The multiplier column keeps the base context.
		int c = columns.getColumnId(col);

		switch (c) {
		case COLUMN_SETUP_HOLD:
		case COLUMN_RISE_FALL:
		case COLUMN_START_END:
			context = EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;
			break;
		default:
			context = super.getEditorContextAt(row, col);
			break;
		}
		return context;
	}

	@Override
	public Object[] getPossibleValues(int row, int col) {

		int c = columns.getColumnId(col);
		Object[] values = null;

		switch (c) {
		case COLUMN_SETUP_HOLD:
			// Setup/hold offers the PathType values returned by valuesWithoutCsl.
			values = PathType.valuesWithoutCsl();
			break;

		case COLUMN_RISE_FALL:
			values = RiseFallMode.values();
			break;

		case COLUMN_START_END:
			// Start/end offers exactly these three TimingSense values, in this order.
			values = new TimingSense[] { TimingSense.DEFAULT, TimingSense.START, TimingSense.END, };
			break;

		default:
			values = super.getPossibleValues(row, col);
			break;
		}

		return values;
	}
}
