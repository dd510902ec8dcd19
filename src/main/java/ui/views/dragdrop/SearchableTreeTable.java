/*
 * Tree table used by OpenSourceTreePanel. Its column-preference key and its cell renderers come
 * from that panel. When the panel has suppressPopup set and a search leaves exactly one row, that
 * row is selected automatically.
 */
package ui.views.dragdrop;

import java.beans.PropertyChangeEvent;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.jide.table.HTreeTable;

class SearchableTreeTable extends HTreeTable {

	final OpenSourceTreePanel panel;
	
	SearchableTreeTable(final OpenSourceTreePanel panel, final HResource resource) {
		super(resource);
		this.panel = panel;
		// The key is set again here because during the base constructor panel was still null, so
		// the key returned then was null.
		getTableColumnPreferenceKeeper().setPrefKey(getTableColumnPreferenceKey());
	}

	@Override
	public String getTableColumnPreferenceKey() {
		if (panel == null) return null; // unbound while the base constructor runs
		return panel.getColumnPreferenceKey();
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(final int col) {
		// Only the NAME column gets a renderer with default eliding; every other index, including
		// one outside the SourceColumn list, gets middle eliding so both ends of long paths stay
		// visible.
		final boolean validColumn = col >= 0 && col < SourceColumn.getColumns().size();
		final boolean onColumn = validColumn && SourceColumn.getColumns().get(col) == SourceColumn.NAME;
		if (onColumn) {
			return new IconCellRenderer(panel);
		}
		final IconCellRenderer renderer = new IconCellRenderer(panel);
		renderer.setElideStyle(ElideStyle.MIDDLE);
		return renderer;
	}

	@Override
	public void searchTextChanged(final PropertyChangeEvent event) {
		super.searchTextChanged(event);
		// The row count and the selection are taken from the panel's m_treeTable, and the
		// selection happens only after the base class has applied the new search text.
		if (panel.suppressPopup && panel.m_treeTable.getRowCount() == 1) {
			// Only one file in list, pick it automatically
			panel.m_treeTable.setSelectedRow(panel.m_treeTable.getRowAt(0));
		}
	}

	@Override
	public int[] getDefaultHiddenColumns() {
		return null;
	}
}
