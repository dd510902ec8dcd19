package ui.views.propertyeditor;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import ui.frmwork.event.EventSuspender;

/**
 * Nested header that offers a tip with the full column name when it is truncated or dotted.
 */
class NestedHeaderView extends DottedNestedTableHeader {
	
	final PropertyTable2 table;
	
	NestedHeaderView(PropertyTable2 a_table, JTable tempTable) {
		super(a_table, tempTable);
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
		// Events stay suspended across both the header paint and the fill, and are released after
		// both.
		EventSuspender.setSuspended(true);
		super.paintComponent(g);
		// happens for nested and non-nested.
		table.paintFillHeader(g);
		EventSuspender.setSuspended(false);
	}

}
