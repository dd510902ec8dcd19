/*
 * A table for the clock panel that chooses cell renderers and editors by column. The component
 * column gets a button renderer, and its editor wraps the row's button. The source and both
 * divisor columns use the row renderer, and their editors wrap the row's own cell component. Other
 * columns get no editor.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;

class ClockConfigTable extends ParamTreeTable
{
	final ClockConfigPanel clockConfigPanel;

	ClockConfigTable(ClockConfigPanel owner, HResource res)
	{
		super(owner, res);
		this.clockConfigPanel = owner;
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column)
	{
		// Any index outside the column list falls back to the row renderer.
		if (column >= 0 && column < TreeTableColumn.getColumns().size())
		{
			TreeTableColumn colType = (TreeTableColumn) TreeTableColumn
					.getColumns().get(column);
			switch (colType)
			{
			case COMP:
				return new ButtonCellRenderer(clockConfigPanel, clockConfigPanel);
			}
		}
		return new SelectedRowRenderer(clockConfigPanel, clockConfigPanel);
	}

	@Override
	public TableCellEditor getCellEditor(int row, int modelColumn)
	{
		super.getCellEditor(row, modelColumn);

		TreeTableColumn colType = (TreeTableColumn) TreeTableColumn.getColumns()
				.get(modelColumn);
		Row modelRow = getRowAt(row);
		// The assert is only checked when assertions are enabled; the cast that follows runs
		// regardless.
		assert modelRow instanceof ClockConfigRow;
		ClockConfigRow row_mio = ((ClockConfigRow) modelRow);
		JComponent component = row_mio.getCellComponent(modelColumn);

		switch (colType)
		{
		case COMP:
			// The component column is editable only when the row supplies a button; otherwise it
			// falls through to null.
			if (component instanceof AbstractButton)
				return wrapButton((AbstractButton) component);
			break;

		case CLKSRC:
			return wrapComponent(component);
		case DIVISOR0:
			return wrapComponent(component);
		case DIVISOR1:
			return wrapComponent(component);
		}
		// Columns without a case here, such as the range and class columns, have no cell editor.
		return null;
	}

}
