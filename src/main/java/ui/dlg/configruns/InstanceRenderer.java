/*
 * Renders the partition instance cells that RunTreeTable places between the leading and trailing
 * columns. Each cell gets the instance icon. For a ModuleNode value the text becomes the node's
 * name; any other value keeps the text that the base formatter produced.
 */
package ui.dlg.configruns;

import java.awt.Component;

import javax.swing.JTable;

import ui.icon.HIcon;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class InstanceRenderer extends FormattedCellRenderer
{
    //////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////    
	final RunTreeTable table;


    //////////////////////////////////////////////////
    // InstanceRenderer
    //////////////////////////////////////////////////
    InstanceRenderer(RunTreeTable table)
    {
    	super();
    	
		this.table = table;
    }

    //////////////////////////////////////////////////
    // getTableCellRendererComponent
    //////////////////////////////////////////////////
	@Override
	public Component getTableCellRendererComponent(JTable table,
													Object value,
													boolean isSelected,
													boolean hasFocus,
													int row,
													int col)
	{
		// The base formatting runs first, so the icon and text set below override it.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, col);
		
		// Every cell gets the icon, including cells whose value is not a ModuleNode.
		setIcon(HIcon.PR_INSTANCE.getSmallIcon());
		
		if (value instanceof ModuleNode) {
			ModuleNode node = (ModuleNode) value;
			setText(node.getName());
		}
		
		// The renderer itself is the painted component.
		return this;
	}
}
