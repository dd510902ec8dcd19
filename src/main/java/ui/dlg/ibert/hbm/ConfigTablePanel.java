/*
 * Wraps a tree table in a scroll pane inside a searchable panel and returns the table as the
 * filter target, so the panel's search acts on the table rows.
 */
package ui.dlg.ibert.hbm;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.HScrollPane;

class ConfigTablePanel extends AbstractSearchablePanel {

	final HTreeTable table;
	final HbmPropertiesPage page;
	

	ConfigTablePanel(HbmPropertiesPage page, HResource name,
			HTreeTable table) {
		super(name);
		this.page = page;
		this.table = table;
		add(new HScrollPane(table));
	}

	@Override
	public Filterable getFilterable() {
		return table;
	}

}
