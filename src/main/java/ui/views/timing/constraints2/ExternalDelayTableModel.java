/*
 * Table model for external delay constraints that adds five columns, identified by COL_ constants
 * 2 to 6, to SpanningRowTableModel. Reads and writes go through each row's constraint. getValueAt
 * answers for ExternalDelayData rows, while setValueAt writes through ExternalDelayConstraint
 * setters and passes the modified flag to updateRowCells. applyRowValue copies a whole constraint
 * into a row with one setValueAt per column. Editor contexts and possible values make Min/Max
 * Delay a choice list and Add External Delay a check box.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import com.jidesoft.grid.EditorContext;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ExternalDelayConstraint;
import ui.data.timing.sdc.ExternalDelayData;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

public class ExternalDelayTableModel extends SpanningRowTableModel {
	
	// ExternalDelayTable column indices
	public static final int COL_OUTPUT_PORT    = 2;
	/**
	 * These are column ids, not positions: applyRowValue turns them into indices with
	 * getColumnIndex, and the other methods turn indices back into ids with columns.getColumnId.
	 */
	public static final int COL_INPUT_PORT     = 3;
	public static final int COL_MIN_MAX_DELAY  = 4;
	public static final int COL_DELAY_VALUE    = 5;
	public static final int COL_ADD_EXTERNAL_DELAY = 6;
	
	public ExternalDelayTableModel(ConstraintManager constraintManager) {
		super(constraintManager);
	}

	@Override
	public void applyRowValue(int row, BaseConstraint bc) {
		// Rows whose constraint is not an ExternalDelayConstraint are left unchanged. Each field
		// goes through setValueAt, so it takes the same setter and updateRowCells path as a user
		// edit.
		if ( bc instanceof ExternalDelayConstraint ) {
			ExternalDelayConstraint ed = (ExternalDelayConstraint) bc; 
			setValueAt(ed.getFromPin(),  row, getColumnIndex(COL_OUTPUT_PORT));
			setValueAt(ed.getToPin(),    row, getColumnIndex(COL_INPUT_PORT));
			setValueAt(ed.getDelayType(),row, getColumnIndex(COL_MIN_MAX_DELAY));
			setValueAt(ed.getDelay(),    row, getColumnIndex(COL_DELAY_VALUE));
			setValueAt(ed.isAddDelay(),  row, getColumnIndex(COL_ADD_EXTERNAL_DELAY));
		}
	}

	
	@Override
	public ConstrCategory getConstraintSet() {
		return SdcCommand.SET_EXTERNAL_DELAY;
	}
	

	/**
	 * The literal desc strings are overwritten by toHtmlDescription(rId) before returning, so the
	 * resource id alone decides the text; for an unrecognised column rId stays null.
	 */
	public static String getColumnDescription(int columnIndex) {
		PAResourceEtoH rId = null;
		String desc = null;

		switch( columnIndex )
		{
		case ExternalDelayTableModel.COL_OUTPUT_PORT:
			desc = "(Required) The output port name.";
			rId = PAResourceEtoH.EditSetExternalDelayTableModel_REQUIRED_OUTPUT_PORT_NAME;
			break;

		case ExternalDelayTableModel.COL_INPUT_PORT:
			desc = "(Required) The input port name.";
			rId = PAResourceEtoH.EditSetExternalDelayTableModel_REQUIRED_INPUT_PORT_NAME;
			break;

		case ExternalDelayTableModel.COL_MIN_MAX_DELAY:
			desc = "(Optional) Specifies the delay_value is a minimum/maximum delay value for hold/setup analysis.";
			rId = PAResourceEtoH.EditSetExternalDelayTableModel_OPTIONAL_SPECIFIES_DELAY_VALUE;
			break;
			
		case ExternalDelayTableModel.COL_DELAY_VALUE:
			desc = "(Required) The external (feedback) delay value. The default value is 0.";
			rId = PAResourceEtoH.EditSetExternalDelayTableModel_REQUIRED_EXTERNAL_FEEDBACK_DELAY;
			break;

		case ExternalDelayTableModel.COL_ADD_EXTERNAL_DELAY:
			desc = "(Optional) Added to external delay.";
			rId = PAResourceEtoH.EditSetExternalDelayTableModel_OPTIONAL_ADDED_TO_EXTERNAL_DELAY;
			break;

		default:
			desc = null;
		}
		desc = toHtmlDescription(rId);

		return desc;
	}

	@Override
	protected void initColumns() {
		// Base columns are added first, then the five external delay columns, then the shared
		// constraint columns.
		super.initColumns();
		columns.addColumn(new ColumnDefinition(COL_OUTPUT_PORT,    String.class, "Output Port", getColumnDescription(COL_OUTPUT_PORT), true));		
		columns.addColumn(new ColumnDefinition(COL_INPUT_PORT,     String.class, "Input Port",  getColumnDescription(COL_INPUT_PORT),  true));
		columns.addColumn(new ColumnDefinition(COL_MIN_MAX_DELAY,  MinMaxMode.class, "Min/Max Delay", getColumnDescription(COL_MIN_MAX_DELAY), true));
		columns.addColumn(new ColumnDefinition(COL_DELAY_VALUE,    Double.class, "Delay Value", getColumnDescription(COL_DELAY_VALUE),    true));
		columns.addColumn(new ColumnDefinition(COL_ADD_EXTERNAL_DELAY, Boolean.class, "Add External Delay", getColumnDescription(COL_ADD_EXTERNAL_DELAY), true));

		super.addConstraintColumns();
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Only ExternalDelayData rows asked for one of the five ids are answered here; null
		// constraints, other types and other columns take the superclass value.
		Constraint c = getConstraintAt(row);
		if ( c != null ) {
			if ( c instanceof ExternalDelayData ) {
				ExternalDelayData ed = (ExternalDelayData)c;
				switch( columns.getColumnId(column) ) {
				case COL_OUTPUT_PORT:
					return ed.getFromPin();
				case COL_INPUT_PORT:
					return ed.getToPin();
				case COL_MIN_MAX_DELAY:
					return ed.getDelayType();
				case COL_DELAY_VALUE:
					return ed.getDelay();
				case COL_ADD_EXTERNAL_DELAY:
					return ed.isAddDelay();
				}
			}
		}		
		return super.getValueAt(row,column);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		Constraint constraint = getConstraintAt(row);		
		// Edits on rows without an ExternalDelayConstraint are dropped rather than passed to the
		// superclass. The owner CommitState is read before the setter runs and handed to
		// updateRowCells together with the setter's result.
		if ( (constraint != null) && (constraint instanceof ExternalDelayConstraint) ) {
			boolean modified = false;
			CommitState commState = constraint.getOwner();
			ExternalDelayConstraint master_log = ((ExternalDelayConstraint)constraint);
			switch( columns.getColumnId(column) ) {
			case COL_OUTPUT_PORT:
				modified = master_log.setFromPin(value, true);
				break;
			case COL_INPUT_PORT:
				modified = master_log.setToPin(value, true);
				break;
			case COL_MIN_MAX_DELAY:
				modified = master_log.setDelayType(value, true);
				break;
			case COL_DELAY_VALUE:
				modified = master_log.setDelay(value, true);
				break;
			case COL_ADD_EXTERNAL_DELAY:
				// Unlike the other setters, this one receives the value cast to Boolean, so a
				// non-Boolean value throws ClassCastException.
				modified = master_log.setAddDelay((Boolean)value);
				break;
			}
			updateRowCells(row, column, constraint, commState, modified);
		}
	}

	@Override
	public EditorContext getEditorContextAt(int row, int column) {
		// Min/Max Delay gets JIDE's dynamic-value context and Add External Delay the check-box
		// context; all other columns defer to the superclass.
		switch( columns.getColumnId(column) ) {
		case COL_MIN_MAX_DELAY:
			return EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;
		case COL_ADD_EXTERNAL_DELAY:
			return BooleanCheckBoxCellRenderer.CONTEXT;
		}
		return super.getEditorContextAt(row,column);
	}
	
	@Override
	public Object[] getPossibleValues(int row, int column) {
		// Only Min/Max Delay has a fixed choice list, in the order BOTH, MIN, MAX; every other
		// column returns null.
		switch( columns.getColumnId(column) ) {
		case COL_MIN_MAX_DELAY:
			return new MinMaxMode[]{MinMaxMode.BOTH, MinMaxMode.MIN, MinMaxMode.MAX};
		}
		return null;
	}

}
