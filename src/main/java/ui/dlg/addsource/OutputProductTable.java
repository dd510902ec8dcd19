/*
 * A port table that chooses renderers and editors by column, creating a new instance on every
 * call; columns outside 0–4 use the PortTable defaults.
 */
package ui.dlg.addsource;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

class OutputProductTable extends PortTable
{
	OutputProductTable(IoPortDefinitionsDialog panel)
	{
		super(panel.parent);
		this.panel = panel;
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column)
	{
		// Column 0 has no custom renderer; 1 shows direction, 2 a Boolean check box, and 3 and 4
		// use enabled-aware cells.
		if (column == 1)
			return new PortDirectionCellRenderer(panel.parent);
		if (column == 2)
			return getDefaultRenderer(Boolean.class);
		if (column == 3 || column == 4)
			return new EnabledCellRenderer(panel.parent);
		return super.getCellRenderer(row, column);
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column)
	{
		// Only column 0 uses the name editor that marks the module as changed.
		if (column == 0)
			return new OutputProductCellEditor(this);
		if (column == 1)
			return new PortDirectionCellEditor(panel.parent);
		if (column == 2)
			return new PortCheckBoxCellEditor(panel.parent);
		if (column == 4 || column == 3)
			return new PortRangeCellEditor(panel.parent);
		return super.getCellEditor(row, column);
	}


	final IoPortDefinitionsDialog panel;
}
