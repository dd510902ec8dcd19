/*
 * Renders every column except column 0. The base icon renderer fills the label first, then
 * SsnTreeTable.styleCell applies the color and alignment rules and returns the component that is
 * displayed.
 */
package ui.views.eventmaps;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class SsnCellRenderer extends IconCellRenderer
{
    final SsnTreeTable treeTable; 

    SsnCellRenderer( SsnTreeTable t, AbstractSelectableTablePanel owner )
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
