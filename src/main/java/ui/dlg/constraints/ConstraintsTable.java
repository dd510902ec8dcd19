/*
 * Builds the table for the combinational constraints dialog and picks a renderer for each column.
 * Checkbox renderers from the base table are kept for boolean columns, and every other column gets
 * a new ConstraintCellRenderer bound to this table and its dialog.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;

class ConstraintsTable extends ConstraintTable
{
	final CombinationalConstraintsDialog dialog;


	ConstraintsTable( CombinationalConstraintsDialog dialog, AbstractConstraintPanel panel, HResource resource )
	{
		super( panel, resource );
		this.dialog = dialog;
	}


	/*
	 * @see ui.dlg.constraints.ConstraintTable#createTableColumnCellRenderer( int iColumn )
	 */
	@Override
	public TableCellRenderer createTableColumnCellRenderer( int iColumn )
	{
		TableCellRenderer tableCellRenderer = super.createTableColumnCellRenderer( iColumn );
		if ( tableCellRenderer instanceof BooleanCheckBoxCellRenderer )
		{
			return tableCellRenderer;
		}
		return new ConstraintCellRenderer( this, dialog );
	}
}
