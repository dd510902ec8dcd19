/*
 * Table model for set_clock_latency constraints. On top of the spanning-row base it adds seven
 * column ids, 2 through 8: relative clocks, transition, min/max, the source-latency flag,
 * early/late, the latency value and objects. Reads come from ClockLatencyInfo and writes go to
 * SetClockLatency, with one update method per column. Other rows and columns fall back to the base
 * model. The editor-context and possible-value methods make the three enum columns drop-downs and
 * the source flag a check box.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import com.jidesoft.grid.EditorContext;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.ClockLatencyInfo;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.EarlyLateMode;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockLatency;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

@SuppressWarnings("serial")
public class ClockLatencyModel extends SpanningRowTableModel {

	public ClockLatencyModel(ConstraintManager doc) {
		super(doc);
	}

	@Override
	public void applyRowValue(int row, BaseConstraint x) {
		// Constraints other than SetClockLatency are ignored. Each field is written through
		// setValueAt in column-id order from 2 to 8, so every field goes through its update method
		// and triggers a row refresh, just like an edit typed into the grid.
		if (x instanceof SetClockLatency) {
			SetClockLatency setClockLatency = (SetClockLatency) x;
			setValueAt(setClockLatency.getClockName(), row,
					getColumnIndex(RELATIVE_CLOCKS_COLUMN));
			setValueAt(setClockLatency.getLatencyType(), row,
					getColumnIndex(TRANSITION_COLUMN));
			setValueAt(setClockLatency.getLatencyMode(), row,
					getColumnIndex(MIN_MAX_COLUMN));
			setValueAt(setClockLatency.isSourceLatency(), row,
					getColumnIndex(SOURCE_LATENCY_COLUMN));
			setValueAt(setClockLatency.getLatencyRange(), row,
					getColumnIndex(EARLY_LATE_COLUMN));
			setValueAt(setClockLatency.getLatencyValue(), row,
					getColumnIndex(VALUE_COLUMN));
			setValueAt(setClockLatency.getSecondValue(), row,
					getColumnIndex(OBJECTS_COLUMN));
		}
	}

	@Override
	public ConstrCategory getConstraintSet() {
		return SdcCommand.SET_CLOCK_LATENCY;
	}

	/**
	 * These are model column ids. getColumnIndex turns them into table indexes, and getValueAt and
	 * setValueAt map an index back with columns.getColumnId.
	 */
	public static final int RELATIVE_CLOCKS_COLUMN = 2;
	public static final int TRANSITION_COLUMN = 3;
	public static final int MIN_MAX_COLUMN = 4;
	public static final int SOURCE_LATENCY_COLUMN = 5;
	public static final int EARLY_LATE_COLUMN = 6;
	public static final int VALUE_COLUMN = 7;
	public static final int OBJECTS_COLUMN = 8;

	/**
	 * Maps a column id to its localized resource key and returns the HTML form. Any id outside 2
	 * to 8 leaves the key null.
	 */
	public static String getColumnDescription(int objectIndex) {
		PAResourceEtoH resourceKey = null;
		String description;
		switch (objectIndex) {
		case RELATIVE_CLOCKS_COLUMN:
			description = "(Optional) Specifies a list of clocks associated with the latency assigned to the specified objects. If the -clock argument is not used, the clock latency will be applied to all clocks passing through the specified pins and ports.";
			resourceKey = PAResourceEtoH.EditSetClockLatencyTableModel_OPTIONAL_SPECIFIES_LIST_OF_CLOCKS;
			break;
		case TRANSITION_COLUMN:
			description = "(Optional) Defines the latency for the rising/falling clock edge.";
			resourceKey = PAResourceEtoH.EditSetClockLatencyTableModel_OPTIONAL_DEFINES_LATENCY;
			break;
		case MIN_MAX_COLUMN:
			description = "(Optional) Defines the minimum/maximum latency for the specified clocks for multi-corner analysis.";
			resourceKey = PAResourceEtoH.EditSetClockLatencyTableModel_OPTIONAL_DEFINES_MINIMUM_MAXIMUM;
			break;
		case SOURCE_LATENCY_COLUMN:
			description = "(Optional) Defines the specified latency as a source latency. Clock source latencies can only be specified for clock objects and clock source pins.";
			resourceKey = PAResourceEtoH.EditSetClockLatencyTableModel_OPTIONAL_DEFINES_SPECIFIED_LATENCY;
			break;
		case EARLY_LATE_COLUMN:
			description = "(Optional) The time delay specified by -latency is how early/late the clock edge arrives.";
			resourceKey = PAResourceEtoH.EditSetClockLatencyTableModel_OPTIONAL_TIME_DELAY_SPECIFIED;
			break;
		case VALUE_COLUMN:
			description = "(Optional) The amount of clock latency to apply.";
			resourceKey = PAResourceEtoH.EditSetClockLatencyTableModel_OPTIONAL_AMOUNT_OF_CLOCK_LATENCY;
			break;
		case OBJECTS_COLUMN:
			description = "(Required) The clock, port, or pin objects on which to apply the latency. Specifying pin or port objects assigns the latency to all register clock pins in the transitive fanout of the pins or ports. If -clock is used, the latency is applied to all register clock pins of the specified clocks.";
			resourceKey = PAResourceEtoH.EditSetClockLatencyTableModel_REQUIRED_CLOCK_PORT_OR_PIN_OBJECTS;
			break;
		}
		return toHtmlDescription(resourceKey);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void initColumns() {
		// Definitions are added in id order, after the base columns and before the shared
		// constraint columns. Each one declares the value type the table uses for that column.
		super.initColumns();
		String columnName;
		String description;

		columnName = "Relative Clocks";
		description = getColumnDescription(RELATIVE_CLOCKS_COLUMN);
		columns.addColumn(new ColumnDefinition(RELATIVE_CLOCKS_COLUMN, String.class,
				columnName, description, true));

		columnName = "Clock Transition";
		description = getColumnDescription(TRANSITION_COLUMN);
		columns.addColumn(new ColumnDefinition(TRANSITION_COLUMN, RiseFallMode.class,
				columnName, description, true));

		columnName = "Min/Max Condition";
		description = getColumnDescription(MIN_MAX_COLUMN);
		columns.addColumn(new ColumnDefinition(MIN_MAX_COLUMN, MinMaxMode.class,
				columnName, description, true));

		columnName = "Source Latency";
		description = getColumnDescription(SOURCE_LATENCY_COLUMN);
		// Declared Boolean, which matches the check-box context that getEditorContextAt returns
		// for this column.
		columns.addColumn(new ColumnDefinition(SOURCE_LATENCY_COLUMN, Boolean.class,
				columnName, description, true));

		columnName = "Early/Late Condition";
		description = getColumnDescription(EARLY_LATE_COLUMN);
		columns.addColumn(new ColumnDefinition(EARLY_LATE_COLUMN, EarlyLateMode.class,
				columnName, description, true));

		columnName = "Delay/Latency Value";
		description = getColumnDescription(VALUE_COLUMN);
		// Float column for the latency amount, read through getLatencyValue and written through
		// updateLatencyValue.
		columns.addColumn(new ColumnDefinition(VALUE_COLUMN, Float.class, columnName,
				description, true));

		columnName = "    Objects    ";
		description = getColumnDescription(OBJECTS_COLUMN);
		columns.addColumn(new ColumnDefinition(OBJECTS_COLUMN, String.class, columnName,
				description, true));

		super.addConstraintColumns();
	}

	@Override
	public Object getValueAt(int row, int column) {
		Object value;
		Constraint x = getConstraintAt(row);
		// Only rows backed by a ClockLatencyInfo are read here. Null rows, other constraint types
		// and unknown columns all use the base model's value.
		if (x != null && x instanceof ClockLatencyInfo) {
			ClockLatencyInfo setPropagatedClockInfo = (ClockLatencyInfo) x;
			switch (columns.getColumnId(column)) {
			case RELATIVE_CLOCKS_COLUMN:
				value = setPropagatedClockInfo.getClockName();
				break;
			case TRANSITION_COLUMN:
				value = setPropagatedClockInfo.getLatencyType();
				break;
			case MIN_MAX_COLUMN:
				value = setPropagatedClockInfo.getLatencyMode();
				break;
			case SOURCE_LATENCY_COLUMN:
				value = setPropagatedClockInfo.isSourceLatency();
				break;
			case EARLY_LATE_COLUMN:
				value = setPropagatedClockInfo.getLatencyRange();
				break;
			case VALUE_COLUMN:
				value = setPropagatedClockInfo.getLatencyValue();
				break;
			case OBJECTS_COLUMN:
				value = setPropagatedClockInfo.getSecondValue();
				break;
			default:
				value =super.getValueAt(row, column);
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
		// Edits on rows that are not SetClockLatency are dropped without a refresh. Each update is
		// called with true and returns whether it stored the value.
		if (x != null && x instanceof SetClockLatency) {
			boolean saved = false;
			// Captured before the switch, so updateRowCells receives the commit state from before
			// this edit.
			CommitState os = x.getOwner();
			SetClockLatency setClockLatency = (SetClockLatency) x;
			switch (columns.getColumnId(column)) {
			case RELATIVE_CLOCKS_COLUMN:
				saved = setClockLatency.updateClockName(value, true);
				break;
			case TRANSITION_COLUMN:
				saved = setClockLatency.updateLatencyType(value, true);
				break;
			case MIN_MAX_COLUMN:
				saved = setClockLatency.updateLatencyMode(value, true);
				break;
			case SOURCE_LATENCY_COLUMN:
				saved = setClockLatency.updateSourceLatency(value, true);
				break;
			case EARLY_LATE_COLUMN:
				saved = setClockLatency.updateLatencyRange(value, true);
				break;
			case VALUE_COLUMN:
				saved = setClockLatency.updateLatencyValue(value, true);
				break;
			case OBJECTS_COLUMN:
				saved = setClockLatency.updateSecondValue(value, true);
				break;
			}
			// Runs even when no case matched and saved is still false.
			this.updateRowCells(row, column, x, os, saved);
		}
	}

	@Override
	public EditorContext getEditorContextAt(int row, int column) {
		EditorContext context;
		switch (columns.getColumnId(column)) {
		// The three enum columns share the dynamic-value context, whose choices come from
		// getPossibleValues. The source-latency flag uses the check-box context, and every other
		// column uses the base context.
		case EARLY_LATE_COLUMN:
		case MIN_MAX_COLUMN:
		case TRANSITION_COLUMN:
			context = EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;
			break;
		case SOURCE_LATENCY_COLUMN:
			context = BooleanCheckBoxCellRenderer.CONTEXT;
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
		case EARLY_LATE_COLUMN:
			// Early/late and min/max each offer an explicit three-entry list in this order, with
			// the unspecified or default entry first. Transition offers every RiseFallMode
			// constant.
			EarlyLateMode[] states = {EarlyLateMode.UNSPECIFIED, EarlyLateMode.EARLY, EarlyLateMode.LATE};
			values = states;
			break;
		case MIN_MAX_COLUMN:
			MinMaxMode[] modes = {MinMaxMode.DEFAULT, MinMaxMode.MIN, MinMaxMode.MAX};
			values = modes;
			break;
		case TRANSITION_COLUMN:
			values = RiseFallMode.values();
			break;
		default :
			// Null means the column has no fixed list of choices.
			values = null;
			break;
		}
		return values;
	}
}
