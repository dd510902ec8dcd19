/*
 * Tree-table model whose column count and names come from the displayed port columns; every column
 * reports the String class.
 */
package ui.data.coregen.businterface;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

public class PortTreeTableModel extends HTreeTableModel {
	final OptionalPortsPanel owner;
	public PortTreeTableModel(final OptionalPortsPanel owner, List dataList) {
		super(dataList);
		this.owner = owner;
	}

	@Override
	public int getColumnCount() {
		return PortColumn.getColumns().size();
	}

	@Override
	public String getColumnName(int column) {
		// An out-of-range index yields an empty name instead of throwing.
		return column >= 0 && column < PortColumn.getColumns().size() ? PortColumn.getColumns().get(column).getDisplayName() : "";
	}

	@Override
	public Class getColumnClass(int column) {
		return String.class;
	}
	
}
