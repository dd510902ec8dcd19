/*
 * Shows a per-column tooltip on a table header. Texts are kept in a map keyed by TableColumn, and
 * on each mouse move the column under the pointer is found and the header tooltip is replaced only
 * when that column changes.
 */
package ui.utils.jide.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class HeaderTooltipListener 
extends MouseMotionAdapter 
{
	TableColumn lastColumn;
	Map tooltips = new HashMap();
	
	public void setTooltip(String s, TableColumn tc) 
	{
		// A null text removes the column's entry, so the column then shows no tooltip.
		if (s == null) tooltips.remove(tc);
		else tooltips.put(tc, s);
	}
	
	public void mouseMoved(MouseEvent e) 
	{
		TableColumn tc = null;
		
		JTableHeader hdr = (JTableHeader)e.getSource();
		JTable tbl = hdr.getTable();
		TableColumnModel cm = tbl.getColumnModel();
		int vc = cm.getColumnIndexAtX(e.getX());
		// getColumnIndexAtX returns -1 past the last column; tc then stays null, the map lookup
		// yields null, and the tooltip is cleared.
		if (vc >= 0) tc = cm.getColumn(vc);
		if (tc != lastColumn) 
		{
			hdr.setToolTipText((String)tooltips.get(tc));
			lastColumn = tc;
		}
	}
}
