/*
 * Table model for set_max_fanout constraints that adds a fanout limit column and a ports column to
 * the spanning row layout. getValueAt reads those two cells from a MaxFanoutSource, and setValueAt
 * writes them through a MaxFanoutConstraint's update methods. Every other column or row type falls
 * back to the base model. initColumns adds its two columns after the base columns and before the
 * constraint columns.
 */
package ui.views.timing.constraints2;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.MaxFanoutConstraint;
import ui.data.timing.sdc.MaxFanoutSource;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

@SuppressWarnings("serial")
public class SetMaxFanoutTableModel extends SpanningRowTableModel {

	/**
	 * Column ids, not view indexes. getValueAt and setValueAt translate view columns to these ids
	 * before matching.
	 */
	public static final int FANOUT_LIMIT_COLUMN = 2;
	public static final int PORTS_COLUMN = 3;

	public SetMaxFanoutTableModel(ConstraintManager constraintMgr) {
		super(constraintMgr);
	}

	/**
	 * Left empty, so no values are copied into the row here. getValueAt reads them from the
	 * constraint each time instead.
	 */
	@Override
	public void applyRowValue(int row, BaseConstraint constraint) {
	}

	@Override
	public ConstrCategory getConstraintSet() {
		return SdcCommand.SET_MAX_FANOUT;
	}

	/**
	 * Maps a column id to the HTML form of its resource text. Any other id passes a null resource
	 * to toHtmlDescription.
	 */
	public static String getColumnDescription(int col) {
		String columnDescription = "";
		PAResourceEtoH res = null;

		switch (col) {
		case FANOUT_LIMIT_COLUMN:
			columnDescription = "(Optional) The number of clock cycles required for the specified path. The default value is 1."; //$NON-NLS-1$
			res = PAResourceEtoH.EditSetMaxFanoutTableModel_OPTIONAL_NUMBER_OF_CLOCK_CYCLES;
			break;
		case PORTS_COLUMN:
			columnDescription = "(Optional) Apply the multiplier to setup/hold time calculations."; //$NON-NLS-1$
			res = PAResourceEtoH.EditSetMaxFanoutTableModel_OPTIONAL_APPLY_MULTIPLIER_TO_SETUP_HOLD;
			break;
		}

		return toHtmlDescription(res);
	}

	@Override
	protected void initColumns() {
		super.initColumns();
		String tip;

		tip = "(Optional, Default Value of 0.0) Specifies that maximum fanout allowed on the port or ports specified by <ports>.";
		columns.addColumn(new ColumnDefinition(FANOUT_LIMIT_COLUMN, Float.class, "Fanout Limit", tip, true));

		tip = "Specifies a list of port objects that the maximum fanout specification should be applied to.";
		columns.addColumn(new ColumnDefinition(PORTS_COLUMN, String.class, "              Ports                ", tip, true));

		super.addConstraintColumns();
	}

	@Override
	public Object getValueAt(int row, int col) {
		Object value = null;
		Constraint obj = getConstraintAt(row);

		// Rows whose constraint is absent or is not a MaxFanoutSource are answered entirely by the
		// base model.
		if ((obj != null) && (obj instanceof MaxFanoutSource)) {
			MaxFanoutSource p = (MaxFanoutSource) obj;
			int columnId = columns.getColumnId(col);
			switch (columnId) {
			case FANOUT_LIMIT_COLUMN:
				value = p.getFanout();
				break;
			case PORTS_COLUMN:
				value = p.getText();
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

		// Edits on rows without a MaxFanoutConstraint are dropped without firing any update.
		if ((obj == null) || !(obj instanceof MaxFanoutConstraint)) {
			return;
		}

		boolean value = false;
		// Captured before the update, so updateRowCells receives the owner state as it was before
		// this edit.
		CommitState state = obj.getOwner();
		MaxFanoutConstraint constr = (MaxFanoutConstraint) obj;
		int columnId = columns.getColumnId(col);

		switch (columnId) {
		case FANOUT_LIMIT_COLUMN:
			value = constr.updateFanout(aValue, true);
			break;
		case PORTS_COLUMN:
			value = constr.updateText(aValue, true);
			break;
		default:
			break;
		}

		// Reached for unmatched columns too, with value still false.
		updateRowCells(row, col, obj, state, value);
	}
}
