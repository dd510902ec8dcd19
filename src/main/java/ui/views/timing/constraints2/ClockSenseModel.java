/*
 * Table model for set_clock_sense constraints. It adds Unateness (id 2, Polarity), Objects (id 3)
 * and Clocks (id 4) columns to the spanning-row base. Values are read from ClockSenseInfo and
 * written through SetClockSense update methods, and every write ends in updateRowCells. Anything
 * else defers to the base model. Unateness is edited as a drop-down limited to three Polarity
 * values.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.EditorContext;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.ClockSenseInfo;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.Polarity;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockSense;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

@SuppressWarnings("serial")
public class ClockSenseModel extends SpanningRowTableModel {

	public ClockSenseModel(ConstraintManager doc) {
		super(doc);
	}

	@Override
	public void applyRowValue(int row, BaseConstraint x) {
		// Constraints other than SetClockSense are ignored. The fields are copied in the order
		// sense, objects, clocks, each through setValueAt, so every field is stored and refreshed
		// the same way as a user edit.
		if (x instanceof SetClockSense) {
			SetClockSense setClockSense = (SetClockSense) x;
			setValueAt(setClockSense.getSense(), row,
					getColumnIndex(UNATENESS_COLUMN));
			setValueAt(setClockSense.getSecondValue(), row,
					getColumnIndex(OBJECTS_COLUMN));
			setValueAt(setClockSense.getClockName(), row,
					getColumnIndex(CLOCKS_COLUMN));
		}
	}

	@Override
	public ConstrCategory getConstraintSet() {
		return SdcCommand.SET_CLOCK_SENSE;
	}

	/**
	 * These ids are used in the switches below. getColumnIndex turns them into table indexes, and
	 * columns.getColumnId turns an index back into an id.
	 */
	public static final int UNATENESS_COLUMN = 2;
	public static final int OBJECTS_COLUMN = 3;
	public static final int CLOCKS_COLUMN = 4;

	/**
	 * Returns the HTML form of the resource for the given id. Any id other than 2, 3 or 4 passes a
	 * null key.
	 */
	public static String getColumnDescription(int objectIndex) {
		PAResourceEtoH resourceKey = null;
		String description;
		switch (objectIndex) {
		case UNATENESS_COLUMN:
			description = "(Required) Positive: unate clock sense is positive (non_inverting). Negative: unate clock sense is negative (inverting). "
					+ "Stop propagation: Stop the propagation of clocks in the -clocks argument from the specified pins or ports. "
					+ "Propagation of the clock as clock and data is stopped.";
			resourceKey = PAResourceEtoH.EditSetClockSenseTableModel_REQUIRED_POSITIVE_UNATE_CLOCK_SENSE;
			break;
		case OBJECTS_COLUMN:
			description = "(Required) List of ports and pins to propagate the clock sense to.";
			resourceKey = PAResourceEtoH.EditSetClockSenseTableModel_REQUIRED_LIST_OF_PORTS_AND_PINS;
			break;
		case CLOCKS_COLUMN:
			description = "(Optional) A list of clocks on which to apply the clock sense for the specified pins and ports. If the -clocks argument is not used, the clock sense will be applied to all clocks passing through the specified pins and ports";
			resourceKey = PAResourceEtoH.EditSetClockSenseTableModel_OPTIONAL_LIST_OF_CLOCKS_ON;
			break;
		}
		return toHtmlDescription(resourceKey);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void initColumns() {
		// Columns are laid out as base columns first, then Unateness, Objects and Clocks, then the
		// shared constraint columns.
		super.initColumns();
		String description;

		description = getColumnDescription(UNATENESS_COLUMN);
		String columnName = "Unateness";
		columns.addColumn(new ColumnDefinition(UNATENESS_COLUMN, Polarity.class,
				columnName, description, true));

		description = getColumnDescription(OBJECTS_COLUMN);
		columnName = "    Objects    ";
		columns.addColumn(new ColumnDefinition(OBJECTS_COLUMN, String.class, columnName,
				description, true));

		description = getColumnDescription(CLOCKS_COLUMN);
		columnName = "Clocks";
		columns.addColumn(new ColumnDefinition(CLOCKS_COLUMN, String.class, columnName,
				description, true));

		super.addConstraintColumns();
	}

	@Override
	public Object getValueAt(int row, int column) {
		Object value;
		Constraint x = getConstraintAt(row);
		// Null rows, rows that are not ClockSenseInfo and unknown columns all take the base
		// model's value.
		if (x != null && x instanceof ClockSenseInfo) {
			ClockSenseInfo setClockSenseInfo = (ClockSenseInfo) x;
			switch (columns.getColumnId(column)) {
			case UNATENESS_COLUMN:
				value = setClockSenseInfo.getSense();
				break;
			case OBJECTS_COLUMN:
				value = setClockSenseInfo.getSecondValue();
				break;
			case CLOCKS_COLUMN:
				value = setClockSenseInfo.getClockName();
				break;
			default:
				value = super.getValueAt(row, column);
				break;
			}
		} else {
			value = super.getValueAt(row, column);
		}
		return value;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setValueAt(Object value, int row, int column) {
		Constraint x = this.getConstraintAt(row);
		// Edits on other row types are ignored. The owner is read before the update, so
		// updateRowCells sees the earlier commit state together with the saved flag.
		if (x != null && x instanceof SetClockSense) {
			boolean saved = false;
			CommitState os = x.getOwner();
			SetClockSense setClockSense = (SetClockSense) x;
			switch (columns.getColumnId(column)) {
			case UNATENESS_COLUMN:
				// The value is cast to Polarity, so a non-null value of any other type throws
				// ClassCastException here. The other columns pass the raw object to their update
				// methods.
				saved = setClockSense.updateSense((Polarity) value, true);
				break;
			case OBJECTS_COLUMN:
				saved = setClockSense.updateSecondValue(value, true);
				break;
			case CLOCKS_COLUMN:
				saved = setClockSense.updateClockName(value, true);
				break;
			}
			// Runs even for an unknown column, in which case saved stays false.
			this.updateRowCells(row, column, x, os, saved);
		}
	}

	@Override
	public EditorContext getEditorContextAt(int row, int column) {
		EditorContext context;
		switch (columns.getColumnId(column)) {
		case UNATENESS_COLUMN:

			// The dynamic-value context pairs this column with the Polarity list from
			// getPossibleValues.
			context = EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;
			break;
		default:
			
			context = super.getEditorContextAt(row, column);
			break;
		}
		return context;
	}

	
	@Override
	public Object[] getPossibleValues(int row, int column) {
		Object[] values;
		switch (columns.getColumnId(column)) {
		case UNATENESS_COLUMN:
			// Only these three Polarity values are offered, in this order.
			Polarity[] polarities = { Polarity.POSITIVE, Polarity.NEGATIVE,
					Polarity.STOP_PROPAGATION };
			values = polarities;
			break;
		default :
			// Every column except Unateness has no fixed list of choices.
			values = null;
			break;
		}
		return values;
	}
}
