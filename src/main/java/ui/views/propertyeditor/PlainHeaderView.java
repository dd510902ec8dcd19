package ui.views.propertyeditor;

import com.jidesoft.grid.SortableTableHeader;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

/**
 * Plain sortable header that offers a tip with the full column name when it is truncated.
 */
class PlainHeaderView extends SortableTableHeader {
	
	final PropertyTable2 table;
	
	PlainHeaderView(PropertyTable2 a_table, TableColumnModel tableColumnModel) {
		super(tableColumnModel);
		table = a_table;
	}
	
	@Override
	public String getToolTipText(MouseEvent e) {
		String mouseoverText = table.truncatedHeaderText(e);
		return mouseoverText != null ? mouseoverText : super.getToolTipText(e);
	}
	
	/**
	 * Paints the header, then lets the table fill the header area.
	 */
	@Override
	public void paintComponent(Graphics g) 
	{
		super.paintComponent(g);
		// happens for nested and non-nested.
		table.paintFillHeader(g);
	}

}
