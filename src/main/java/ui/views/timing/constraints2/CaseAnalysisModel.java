/*
 * Table model that maps set_case_analysis constraints onto a Value column (id 2, typed EdgeValue)
 * and an Objects column (id 8, String) on top of the spanning-row base. Reads go through
 * CaseAnalysisInfo and writes go through SetCaseAnalysis. Any other column or row type falls back
 * to the base class. applyRowValue copies a constraint into a row by sending both fields through
 * setValueAt, so it follows the same update and refresh path as an edit made in the grid.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.EditorContext;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CaseAnalysisInfo;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.EdgeValue;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetCaseAnalysis;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

@SuppressWarnings("serial")
public class CaseAnalysisModel extends SpanningRowTableModel {

	public CaseAnalysisModel(ConstraintManager doc) {
		super(doc);
	}

	@Override
	public void applyRowValue(int row, BaseConstraint x) {
		if (x instanceof SetCaseAnalysis) {
			SetCaseAnalysis setCaseAnalysis = (SetCaseAnalysis) x;
			setValueAt(setCaseAnalysis.getSecondValue(), row,
					getColumnIndex(OBJECTS_COLUMN));
			setValueAt(setCaseAnalysis.getTypedValue(), row,
					getColumnIndex(VALUE_COLUMN));
		}
	}

	@Override
	public ConstrCategory getConstraintSet() {
		return SdcCommand.SET_CASE_ANALYSIS;
	}

	/**
	 * These are column ids, not view positions. Callers turn them into indexes with
	 * getColumnIndex, and columns.getColumnId maps an index back to an id.
	 */
	public static final int VALUE_COLUMN = 2;
	public static final int OBJECTS_COLUMN = 8;

	/**
	 * Picks the resource key for the column and returns its HTML form from toHtmlDescription. Any
	 * id other than 2 or 8 leaves the key null.
	 */
	public static String getColumnDescription(int objectIndex) {
		PAResourceEtoH resourceKey = null;
		String description;
		switch (objectIndex) {
		case VALUE_COLUMN:
			description = "(Required) The value to use on the port or pin for timing analysis. The valid values are 0 or zero, 1 or one, rise or rising, fall or falling. The default setting is 1.";
			resourceKey = PAResourceEtoH.EditSetCaseAnalysisTableModel_REQUIRED_VALUE_TO_USE_ON_PORT;
			break;
		case OBJECTS_COLUMN:
			description = "(Required) One or more ports or pins on which to apply the value.";
			resourceKey = PAResourceEtoH.EditSetCaseAnalysisTableModel_REQUIRED_ONE_OR_MORE_PORTS_OR_PINS;
			break;
		}
		return toHtmlDescription(resourceKey);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void initColumns() {
		// Base columns come first, then Value and Objects, then the shared constraint columns, in
		// this call order.
		super.initColumns();
		String description;

		description = getColumnDescription(VALUE_COLUMN);
		String columnName = " Value ";
		columns.addColumn(new ColumnDefinition(VALUE_COLUMN, EdgeValue.class,
				columnName, description, true));

		description = getColumnDescription(OBJECTS_COLUMN);
		columnName = "                Objects                ";
		columns.addColumn(new ColumnDefinition(OBJECTS_COLUMN, String.class, columnName,
				description, true));

		super.addConstraintColumns();
	}



	@Override
	public Object getValueAt(int row, int column) {
		Object value;
		Constraint x = getConstraintAt(row);
		// Rows whose constraint is null or not a CaseAnalysisInfo show the base model's value in
		// every column.
		if (x != null && x instanceof CaseAnalysisInfo) {
			CaseAnalysisInfo caseAnalysisInfo = (CaseAnalysisInfo) x;
			switch (columns.getColumnId(column)) {
			case VALUE_COLUMN:
				value = caseAnalysisInfo.getTypedValue();
				break;
			case OBJECTS_COLUMN:
				value = caseAnalysisInfo.getSecondValue();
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
		// Only SetCaseAnalysis rows accept edits, and other rows are ignored without a refresh.
		// Each update is called with true and returns whether it stored the value.
		if (x != null && x instanceof SetCaseAnalysis) {
			boolean saved = false;
			// The owner is read before the update, so updateRowCells gets the commit state from
			// before this edit together with the saved flag.
			CommitState os = x.getOwner();
			SetCaseAnalysis setCaseAnalysis = (SetCaseAnalysis) x;
			switch (columns.getColumnId(column)) {
			case VALUE_COLUMN:
				saved = setCaseAnalysis.updateValue(value, true);
				break;
			case OBJECTS_COLUMN:
				saved = setCaseAnalysis.updateSecondValue(value, true);
				break;
			}
			// A column other than Value or Objects leaves saved false, but the row cells are still
			// updated.
			this.updateRowCells(row, column, x, os, saved);
		}
	}

	@Override
	public EditorContext getEditorContextAt(int row, int column) {
		EditorContext context;
		switch (columns.getColumnId(column)) {
		case VALUE_COLUMN:
			// Uses the dynamic-value context, paired with getPossibleValues below, which lists
			// every EdgeValue constant for this column.
			context = EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;
			break;
		default :
			context = super.getEditorContextAt(row, column);
		}
		return context;
	}
	
	@Override
	public Object[] getPossibleValues(int row, int column) {
		Object[] values;
		switch (columns.getColumnId(column)) {
		case VALUE_COLUMN:
			values = EdgeValue.values();
			break;
		default:
			values = null;
			break;
		}
		return values;
	}
}
