/*
 * Tree table model with two fixed columns, logical interface ports and then physical IP ports; the
 * column count follows the columnNames array.
 */
package ui.dlg.coregen.icon;

import ui.utils.jide.table.HTreeTableModel;

public class PortTreeTableModel extends HTreeTableModel {

	protected final String columnNames[] = { "Interface Ports (Logical Ports)", "IP Ports (Physical Ports)" };

	protected PortTreeTableModel() {
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}
}
