/*
 * Searchable panel that shows the status panel's table in a borderless scroll pane and hands that
 * same table out as its filterable for searching.
 */
package ui.views.dashboard.mig;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;

class MigStatusTablePanel extends AbstractSearchablePanel {

	final MigStatusPanel panel; 
	
	MigStatusTablePanel(MigStatusPanel panel, HResource resource) {
		super(resource);
		
		this.panel = panel;
		// panel.statusTable must already be set, since it is wrapped here.
		HScrollPane scrollPane = new HScrollPane(panel.statusTable);
		scrollPane.setBorder(SwingUtils.createEmptyBorder());
		add(scrollPane);
	}

	@Override
	public Filterable getFilterable() {
		return panel.statusTable;
	}
}
