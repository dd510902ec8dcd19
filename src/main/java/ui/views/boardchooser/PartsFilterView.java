/*
 * A filter history panel bound to one table; createFilterPanel in PartsUtils builds it with the
 * table it both scrolls and uses as the search target.
 */
package ui.views.boardchooser;

import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class PartsFilterView extends FilterHistoryPanel {
	final ExtendedTable table;

	PartsFilterView(final HResource resource, final ExtendedTable table) {
		super(resource);

		this.table = table;
	}

	public Filterable getFilterable() {
		// all tables support this interface
		return (Filterable) table;
	};
}
