package ui.views.blockdesign;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Table that gets its column preference key and cell renderers from the owning panel. Column 0
 * renders an icon.
 */
class RsbSelectableTable extends ExtendedTable {

	final SelectableTablePanel panel;

	RsbSelectableTable(SelectableTablePanel panel, HResource resource) {
		super(resource);
		this.panel = panel;
		initTable();
	}

	@Override
	public String getTableColumnPreferenceKey() {
		if (panel == null) return null; // unbound while the base constructor runs
		return panel.getColumnPreferenceKey();
	}

	//! Return an icon cell renderer for column 0 and a selectable cell renderer otherwise.
	/*!
	 * @return The cell renderer. */
	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column) {
		// Column 0 draws an icon, and every other column uses the selectable renderer.
		if (column == 0) {
			return new RsbIconCellRenderer(panel);
		}
		return new IconCellRenderer(panel);
	}
}
