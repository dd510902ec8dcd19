/*
 * Hosts the table of combinational port constraints, where each row carries an input min and max
 * and an output min and max. The panel builds a ConstraintsTable whose cells are drawn by
 * ConstraintCellRenderer and checked by ConstraintValidator. It adds an edit entry to the row
 * popup menu when the selection holds at least one valid constraint. Choosing that entry ends any
 * open cell edit, then opens the edit dialog on the selection. checkAll scans every dirty row and
 * gathers each kind of problem into one error message.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import java.util.ArrayList;
import java.util.ListIterator;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;

import ui.actions.MenuItem;
import ui.data.timing.io.constraint.PortConstraint;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;

public class CombinationalConstraintsDialog extends AbstractConstraintPanel
{
	public CombinationalConstraintsDialog( DialogContext projectContext,
										   ViewContext viewContext,
										   AbstractConstraintsTableModel parent )
	{
		super( projectContext, viewContext, parent, ResourceStrings.CombinationalConstraintsTablePanel_TABLE );
	}


	/*
	 * @see ui.dlg.constraints.AbstractConstraintPanel#editingStopped( ChangeEvent e )
	 */
	@Override
	public void editingStopped( ChangeEvent e )
	{
		super.editingStopped( e );
	}


	/*
	 * @see ui.dlg.constraints.AbstractConstraintPanel#createJideTable()
	 */
	@Override
	protected ui.utils.jide.table.ExtendedTable createJideTable()
	{
		// Stores the new table in the inherited table field, which onEditSelectedRows later uses
		// to end an open edit. The panel itself is passed both as the dialog and as the panel.
		table = new ConstraintsTable( this, this, getResource() );
		table.sizeAllColumns();
		return table;
	}


	/*
	 * @see ui.dlg.constraints.AbstractConstraintPanel#createValidator()
	 */
	@Override
	protected Validator createValidator()
	{
		return new ConstraintValidator( this );
	}


	/*
	 * Returns the selected port constraints; invalid ones are skipped unless isAllowInvalid is set.
	 */
	final ArrayList getSelectedConstraints( boolean isAllowInvalid )
	{
		ArrayList list = getSelectedObjects();
		// The list is sized to the selection because at most every selected row is kept. Each
		// selected object is cast to PortConstraint, so the table must hold only PortConstraint
		// rows. With isAllowInvalid false, rows the model rejects are dropped, so an all-invalid
		// selection gives an empty list.
		ArrayList portConstraints = new ArrayList( list.size() );
		ListIterator listIter = list.listIterator();
		while ( listIter.hasNext() )
		{
			PortConstraint portConstraint = (PortConstraint) listIter.next();
			if ( !isAllowInvalid && !getTimingTableModel().isValidConstraint( portConstraint ) )
			{
				continue;
			}
			portConstraints.add( portConstraint );
		}
		return portConstraints;
	}


	private boolean hasEditableSelection()
	{
		// Returns true only when the selection contains at least one constraint the model accepts
		// as valid. The early check skips building the list when nothing is selected.
		if ( !hasSelectedObjects() )
		{
			return false;
		}
		ArrayList portConstraints = getSelectedConstraints( false );
		return !portConstraints.isEmpty();
	}


	/*
	 * @see ui.dlg.constraints.AbstractConstraintPanel#onEditSelectedRows()
	 */
	@Override
	protected void onEditSelectedRows()
	{
		// Ends the active cell edit first, so a value still typed in an editor is written to its
		// constraint before the edit dialog reads the selected rows.
		table.editingStopped( new ChangeEvent( this ) ); /*flush value*/
		new EditCombinationalConstraintsDialog( this ).showDialog();
		// The base handling runs only after showDialog has returned.
		super.onEditSelectedRows();
	}


	/*
	 * @see ui.dlg.constraints.AbstractConstraintPanel#addCustomMenuItems( JPopupMenu popup )
	 */
	@Override
	protected void addCustomMenuItems( JPopupMenu popup )
	{
		if ( hasEditableSelection() )
		{
			// The shared static tip caption is set just before the MenuItem is built, so it is
			// already in place when that constructor runs.
			HResourceUtils.ms_tipUseCaption = "Configure the divide factor and duty cycle values.";
			MenuItem menuItem = new MenuItem( "Edit Selected Rows...", HIcon.EDIT,
											  ResourceStrings.CombinationalConstraintsTablePanel_EDIT_SELECTED_ROWS );
			menuItem.setUseCaption( false );
			// The listener routes the click back to onEditSelectedRows.
			menuItem.addActionListener( new EditSelectedRowsListener2( this ) );
			popup.add( menuItem );
		}
	}


	/*
	 * Checks the min/max values of all checked rows; problems are reported unless isActivation is set.
	 */
	public boolean checkAll( boolean isActivation )
	{
		// Only rows whose constraint is dirty are checked; null and unchanged rows are skipped.
		// Each problem kind keeps one fixed message, so it appears once however many rows share
		// it. For example, a row with input min 5 and input max 2 sets only the reversed-input
		// message, while an input min of 0 sets the invalid-input-min message. Any message clears
		// result.
		boolean result = true;
		AbstractConstraintsTableModel model = getTimingTableModel();
		Float min;
		Float max;
		String invalidInputMinMsg = "";
		String missingInputMinMsg = "";
		String invalidInputMaxMsg = "";
		String missingInputMaxMsg = "";
		String reversedInputMinMaxMsg = "";
		String invalidOutputMinMsg = "";
		String missingOutputMinMsg = "";
		String invalidOutputMaxMsg = "";
		String missingOutputMaxMsg = "";
		String reversedOutputMinMaxMsg = "";
		for ( int row = 0; row < model.getRowCount(); row++ )
		{
			PortConstraint constraint = (PortConstraint) model.getConstraint( row );
			if ( constraint == null || !constraint.isDirty() )
			{
				continue;
			}
			if ( constraint.getMinValue() == null )
			{
				missingInputMinMsg = "Some ports have a missing input min value.\n";
				result = false;
			}
			else
			{
				min = constraint.getMinValue();
				// Zero counts as invalid: only strictly positive values pass.
				if ( invalidInputMinMsg.isEmpty() && min <= 0.0f )
				{
					invalidInputMinMsg = "Some ports have an invalid input min value.\n";
					result = false;
				}
			}
			if ( constraint.getMaxValue() == null )
			{
				missingInputMaxMsg = "Some ports have a missing input max value.\n";
				result = false;
			}
			else
			{
				max = constraint.getMaxValue();
				if ( invalidInputMaxMsg.isEmpty() && max <= 0.0f )
				{
					invalidInputMaxMsg = "Some ports have an invalid input max value.\n";
					result = false;
				}
			}
			// The order check runs only when both values exist, so a missing value is reported as
			// missing, not as reversed.
			if ( constraint.getMinValue() != null && constraint.getMaxValue() != null )
			{
				min = constraint.getMinValue();
				if ( constraint.getMaxValue() < min && reversedInputMinMaxMsg.isEmpty() )
				{
					reversedInputMinMaxMsg = "Some ports have an input max value that is less than its input min.\n";
					result = false;
				}
			}
			if ( constraint.getMinPortValue() == null )
			{
				missingOutputMinMsg = "Some ports have a missing output min value.\n";
				result = false;
			}
			else
			{
				min = constraint.getMinPortValue();
				if ( invalidOutputMinMsg.isEmpty() && min <= 0.0f )
				{
					invalidOutputMinMsg = "Some ports have an invalid output min value.\n";
					result = false;
				}
			}
			if ( constraint.getMaxPortValue() == null )
			{
				missingOutputMaxMsg = "Some ports have a missing output max value.\n";
				result = false;
			}
			else
			{
				max = constraint.getMaxPortValue();
				if ( invalidOutputMaxMsg.isEmpty() && max <= 0.0f )
				{
					invalidOutputMaxMsg = "Some ports have an invalid output max value.\n";
					result = false;
				}
			}
			if ( constraint.getMinPortValue() != null && constraint.getMaxPortValue() != null )
			{
				min = constraint.getMinPortValue();
				if ( constraint.getMaxPortValue() < min && reversedOutputMinMaxMsg.isEmpty() )
				{
					reversedOutputMinMaxMsg = "Some ports have an output max value that is less than its output min.\n";
					result = false;
				}
			}
		}
		// With isActivation set the check is silent and only the boolean is returned. Messages are
		// joined with the reversed-order problems last, and empty strings add nothing.
		if ( !result && !isActivation )
		{
			StringBuilder builder = new StringBuilder();
			builder.append( missingInputMinMsg );
			builder.append( invalidInputMinMsg );
			builder.append( missingInputMaxMsg );
			builder.append( invalidInputMaxMsg );
			builder.append( missingOutputMinMsg );
			builder.append( invalidOutputMinMsg );
			builder.append( missingOutputMaxMsg );
			builder.append( invalidOutputMaxMsg );
			builder.append( reversedInputMinMaxMsg );
			builder.append( reversedOutputMinMaxMsg );
			builder.append( "Please specify valid values or uncheck the row, if you don't want to create that constraint." );
			MessageDialogs.showMessage( dialog,
										builder.toString(),
										"Combinational Constraints",
										JOptionPane.ERROR_MESSAGE );
		}
		return result;
	}


	/*
	 * @see ui.dlg.constraints.AbstractConstraintPanel#isSortable()
	 */
	@Override
	protected boolean isSortable()
	{
		return false;
	}


	/*
	 * @see ui.dlg.constraints.AbstractConstraintPanel#createTable()
	 */
	@Override
	protected SortableTable createTable()
	{
		// Both table factory paths go through createJideTable, so the table field is set whichever
		// one the base class calls.
		return createJideTable();
	}
}
