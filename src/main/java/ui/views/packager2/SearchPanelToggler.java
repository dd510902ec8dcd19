/*
 * Once autoSearch is on, each model change shows a hidden search panel if the table has over 30
 * rows; an open panel is never hidden.
 */
package ui.views.packager2;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class SearchPanelToggler implements TableModelListener {

	final BaseTreeTable table;

	SearchPanelToggler(BaseTreeTable table) {
		this.table = table;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		if (table.autoSearch) {
			if (!table.isSearchShowing()) {
				table.setSearchPanelShowing(table.getTableSize() > 30);
			}
		}
	}
}
