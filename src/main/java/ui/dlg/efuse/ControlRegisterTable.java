/*
 * Table of control register bits that draws column 0 as checkboxes and uses the default renderer
 * for every other column. Its column preferences are stored under a key of its own.
 */
package ui.dlg.efuse;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class ControlRegisterTable
extends ExtendedTable
{
	final ControlRegisterPanel panel;
	
	ControlRegisterTable(ControlRegisterPanel panel, HResource res) {
		super(res);
		this.panel = panel;
	}

	@Override
	public String getTableColumnPreferenceKey() {
		// A fixed key, so this table's column settings are kept apart from other tables.
		return "CONTROL_REGISTER_TABLE_COLUMNS";
	}
	
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int columnIndex) {
		Component c;
		c = super.prepareRenderer(renderer, rowIndex, columnIndex);
		return c;
	}
	
	@Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
		TableCellRenderer tcr;
		// Only column 0 holds booleans to show as checkboxes; the rest use the inherited renderer.
		if (column == 0) {
			tcr = new BooleanCheckBoxCellRenderer();
		}
		else {
			tcr = super.createTableColumnCellRenderer(column);
		}
		return tcr;
	}
}
