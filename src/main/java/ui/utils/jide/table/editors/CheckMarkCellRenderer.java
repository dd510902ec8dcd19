/*
 * Draws a centred check-mark icon with no text for Boolean true, and an empty cell for false or
 * any other value, on top of the colours and borders from FormattedCellRenderer.
 */
package ui.utils.jide.table.editors;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.icon.HIcon;

/**
 * Renders checkboxes as check marks
 */
public class CheckMarkCellRenderer extends FormattedCellRenderer {

	private Icon checkIcon;
	
	public CheckMarkCellRenderer() {
		super();
		// Created once per renderer and reused for every true cell.
		this.checkIcon = HIcon.CHECKMARK_BLACK.getSmallIcon();
	}
		
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
		    boolean isSelected, boolean hasFocus, int row, int column) {
		
		// The super call runs first so its colours and border apply; the text and icon it set are
		// then overwritten below.
		super.getTableCellRendererComponent(table, value,
		    isSelected, hasFocus, row, column);
		
		setText("");
		setHorizontalAlignment(SwingConstants.CENTER);
		if (value instanceof Boolean) {
		    if ((Boolean)value) {
			    	setIcon(checkIcon);
		    } else {
		    	    setIcon(null);
		    }
		} else {
		    setIcon(null);
		}
		
		return this;
	}
	
}
