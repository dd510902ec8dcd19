/*
 * Checkbox renderer and editor for the enabled column, reading and writing HostEntry.enabled for
 * the model row behind each view row. An edit enables Apply and repaints the whole table, because
 * the name renderer and the count editor also depend on this flag.
 */
package ui.dlg.settings;

import java.awt.Component;

import javax.swing.JTable;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.swing.celleditor.CheckBoxCellEditor;

/**
 * Custom cell editor for the column <code>ENABLED</code>.
 * 
 *
 */
class EnabledColumnEditor extends CheckBoxCellEditor {

	final ManualConfigPage owner;
	
    EnabledColumnEditor( ManualConfigPage owner ) {
		super();
		this.owner = owner;
    }
    
	@Override
    protected boolean isSelectedAt(int row, int column) {
		// A negative model row yields an unchecked box instead of indexing the host list.
		int actualRow = owner.hostTable.convertToModelRow(row);
		return actualRow >= 0 ? ((HostEntry) owner.hostModel.hosts.get(actualRow)).enabled
				: false;
    }

	@Override
    protected void setValueAt(int row, int column, boolean value) {
		// The view row is mapped to the model row so that the right entry changes when the table
		// order differs from the list order.
		int actualRow = owner.hostTable.convertToModelRow(row);
        ( (HostEntry) owner.hostModel.hosts.get(actualRow)).enabled = value;
        owner.enableApplyButton();
        // Repainting the whole table, not only this cell, lets the name in the same row turn grey
        // or normal and the count cell change its editability at once.
        owner.hostTable.repaint();
    }
    
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
		// Highlighting follows the table's selection model rather than the isSelected argument, so
		// every cell in a selected row matches; unselected rows use the preference window colours.
		if (table.getSelectionModel().isSelectedIndex(row)) {
			c.setBackground(table.getSelectionBackground());
			c.setForeground(table.getSelectionForeground());
		} else {       	
			c.setBackground( Preferences.getInstance().getColor(RenderElement.WINDOW_BACKGROUND));
			c.setForeground( Preferences.getInstance().getColor(RenderElement.WINDOW_FOREGROUND) );
		}
		return c;
	}
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {		
		Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
		// While editing, the checkbox is always drawn in selection colours.
		c.setBackground(table.getSelectionBackground());
		c.setForeground(table.getSelectionForeground());
		return c;
	}    
}
