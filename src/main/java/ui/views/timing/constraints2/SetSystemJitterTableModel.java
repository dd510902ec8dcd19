/*
 * Table model for set_system_jitter constraints that adds one System Jitter column to the spanning
 * row layout. getValueAt reads the jitter from a SystemJitterSource. setValueAt writes it through
 * a SystemJitterConstraint and, only when updateJitter returns true, refreshes the edited cell and
 * view columns 0 and 1 and fires the constraint events. applyRowValue fills a row by routing the
 * jitter through setValueAt.
 */
package ui.views.timing.constraints2;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SystemJitterConstraint;
import ui.data.timing.sdc.SystemJitterSource;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

@SuppressWarnings("serial")
public class SetSystemJitterTableModel extends SpanningRowTableModel {

	/**
	 * Column id, converted to and from view indexes by getColumnIndex and columns.getColumnId.
	 */
	public static final int COLUMN_SYSTEM_JITTER = 2;

	public SetSystemJitterTableModel(ConstraintManager constraintMgr) {
		super(constraintMgr);
	}

	@Override
	public void applyRowValue(int row, BaseConstraint constraint) {
		if (constraint instanceof SystemJitterConstraint) {
			SystemJitterConstraint obj = (SystemJitterConstraint) constraint;
			int col = getColumnIndex(COLUMN_SYSTEM_JITTER);
			// Going through setValueAt means loading a row fires the same cell and constraint
			// events as a user edit whenever updateJitter returns true.
			setValueAt(obj.getJitter(), row, col);
		}
	}

	@Override
	public ConstrCategory getConstraintSet() {
		return SdcCommand.SET_SYSTEM_JITTER;
	}

	public static String getColumnDescription(int col) {
		String columnDescription = "";
		PAResourceEtoH res = null;

		switch (col) {
		case COLUMN_SYSTEM_JITTER:
			columnDescription = "(Required) The system jitter (in time units) to be applied system-wide. The default value is 0. Jitter should be zero or positive."; //$NON-NLS-1$
			res = PAResourceEtoH.EditSetSystemJitterTableModel_REQUIRED_SYSTEM_JITTER_IN_TIME;
			break;
		}

		return toHtmlDescription(res);
	}

	@Override
	protected void initColumns() {
		super.initColumns();

		// Added after the base columns and before the constraint columns, so it sits between them
		// in the column list.
		columns.addColumn(new ColumnDefinition(COLUMN_SYSTEM_JITTER, Double.class, "System Jitter", getColumnDescription(COLUMN_SYSTEM_JITTER), true));

		super.addConstraintColumns();
	}

	@Override
	public Object getValueAt(int row, int col) {
		Object value = null;
		Constraint obj = getConstraintAt(row);

		if ((obj != null) && (obj instanceof SystemJitterSource)) {
			int columnId = columns.getColumnId(col);

			switch (columnId) {
			case COLUMN_SYSTEM_JITTER:
				SystemJitterSource p = (SystemJitterSource) obj;
				value = p.getJitter();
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
	public void setValueAt(Object aValue, int row, int column) {
		Constraint obj = getConstraintAt(row);

		// Edits on rows without a SystemJitterConstraint are ignored and fire nothing.
		if ((obj == null) || !(obj instanceof SystemJitterConstraint))
			return;

		boolean value = false;
		CommitState state = obj.getOwner();
		SystemJitterConstraint constr = (SystemJitterConstraint) obj;

		int columnId = columns.getColumnId(column);
		switch (columnId) {
		case COLUMN_SYSTEM_JITTER:
			value = constr.updateJitter(aValue, true);
			break;
		default:
			value = false;
			break;
		}

		// Nothing is fired when updateJitter returns false or when the column is not the jitter
		// column.
		if (value) {
			fireTableCellUpdated(row, column); // Update current cell.
			// Columns 0 and 1 are refreshed by fixed view index in addition to the edited cell.
			fireTableCellUpdated(row, 1);
			fireTableCellUpdated(row, 0);
			fireConstraintStateChanged(obj, state);
			fireConstraintUpdated(obj);
		}
	}
}
