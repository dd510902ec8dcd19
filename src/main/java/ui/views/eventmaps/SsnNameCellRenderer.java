/*
 * Renders column 0. The base name renderer fills the label first, then SsnTreeTable.styleCell
 * colors it and, for this column, sets the kind icon and grays text in parentheses.
 */
package ui.views.eventmaps;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.swing.renderer.NameColumnRenderer;

class SsnNameCellRenderer extends NameColumnRenderer
{
	final SsnTreeTable treeTable; 

	SsnNameCellRenderer( SsnTreeTable t, AbstractSelectableTablePanel owner )
	{
		super( owner );
		treeTable = t; 
	}

	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
	{
		super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
		return treeTable.styleCell( this, table, value, isSelected, hasFocus, row, column );
	}
}
