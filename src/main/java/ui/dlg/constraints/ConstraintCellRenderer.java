/*
 * Draws the cells of the combinational constraints table. The base renderer draws first, then this
 * class adds a port icon to the input and output port columns and marks a missing min or max value
 * as undefined. Column checks use model column indices, from 1 for the input port to 6 for the
 * output max, and the row's constraint comes from the owning dialog. Rows that are not
 * PortConstraint keep the base rendering.
 */
package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.io.constraint.PortConstraint;
import ui.icon.HIcon;

class ConstraintCellRenderer extends BaseCellRenderer
{
	/**
	 * Gives access to the owning dialog for column mapping and row lookup.
	 */
	final ConstraintsTable table;


	ConstraintCellRenderer( ConstraintsTable table, AbstractConstraintPanel panel )
	{
		super( panel );
		this.table = table;
	}


	@Override
	protected boolean isIconColumn( int iCol )
	{
		// Columns 1 and 2 hold the input and output port names and take an icon.
		return iCol == 1 || iCol == 2;
	}


	protected boolean isPortInputColumn( int iCol )
	{
		return iCol == 1;
	}


	protected boolean isPortOutputColumn( int iCol )
	{
		return iCol == 2;
	}


	protected boolean isMinInputColumn( int iCol )
	{
		return iCol == 3;
	}


	protected boolean isMaxInputColumn( int iCol )
	{
		return iCol == 4;
	}


	protected boolean isMinOutputColumn( int iCol )
	{
		return iCol == 5;
	}


	protected boolean isMaxOutputColumn( int iCol )
	{
		return iCol == 6;
	}


	/*
	 * @see ui.dlg.constraints.BaseCellRenderer#getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean isFocus, int row, int column )
	 */
	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean isFocus, int row, int column )
	{
		Component result = super.getTableCellRendererComponent( table, value, isSelected, isFocus, row, column );
		// Maps the view column to its model index, so the fixed numbers below refer to model
		// columns even if the view orders columns differently.
		column = this.table.dialog.getModelColumnIndex( column );
		Constraint constraint = this.table.dialog.getObjectAt( row );
		if ( constraint instanceof PortConstraint )
		{
			if ( isIconColumn( column ) )
			{
				HIcon icon = null;
				if ( isPortInputColumn( column ) )
				{
					icon = HIcon.PORT_INPUT;
				}
				else if ( isPortOutputColumn( column ) )
				{
					icon = HIcon.PORT_OUTPUT;
				}
				if ( icon != null )
				{
					setIcon( icon.getIcon() );
				}
			}
			if ( isMinInputColumn( column ) )
			{
				if ( ((PortConstraint) constraint).getMinValue() == null )
				{
					// A null value keeps the base text and is marked undefined. The cast to JLabel
					// assumes the base renderer returns a label.
					AbstractConstraintPanel.setUndefinedLabel( (JLabel) result );
				}
			}
			else if ( isMaxInputColumn( column ) )
			{
				if ( ((PortConstraint) constraint).getMaxValue() == null )
				{
					AbstractConstraintPanel.setUndefinedLabel( (JLabel) result );
				}
			}
			else if ( isMinOutputColumn( column ) )
			{
				if ( ((PortConstraint) constraint).getMinPortValue() == null )
				{
					AbstractConstraintPanel.setUndefinedLabel( (JLabel) result );
				}
			}
			else if ( isMaxOutputColumn( column ) )
			{
				if ( ((PortConstraint) constraint).getMaxPortValue() == null )
				{
					AbstractConstraintPanel.setUndefinedLabel( (JLabel) result );
				}
			}
		}
		return result;
	}
}
