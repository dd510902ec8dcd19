package ui.views.constraints;

import ui.data.Selectable;
import ui.data.timing.TimingItem;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * 
 *         Model row for table. Adapts {@link Selectable} object to the model.
 */
public class PathTreeRow extends HTreeTableRow
{
	private Selectable selectable;

	public PathTreeRow(HTreeTableModel model, Selectable selectable)
	{
		super(model);
		this.selectable = selectable;
	}

	@Override
	public String getName(boolean includePartition)
	{
		// A null selectable shows an empty name rather than throwing.
		return selectable == null ? "" : getSelectable().toString();
	}

	@Override
	public Selectable getSelectable()
	{
		return selectable;
	}

	@Override
	public Object getRowValueAt(int column)
	{
		// Relies on the row's model being a PathTreeModel so the view column can be mapped to its
		// TimingColumns id.
		PathTreeModel model = (PathTreeModel) m_model;

		final int columnId = model.getColumnId(column);

		// the path column shows the row itself
		if (columnId == 1)
		{
			// The row itself is returned so RefPathRenderer gets the row and can check its parent.
			return this;
		}

		// columns 15 and 16 use the formatted value
		return isHeaderOnly() ? null : columnId == 15
				|| columnId == 16 ? ((TimingItem) getSelectable()).getFormattedValue(
				columnId, false) : ((TimingItem) getSelectable()).getPropertyValue(columnId);
	}
}
