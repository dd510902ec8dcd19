/*
 * Wraps the scan tree's scroll pane in a searchable panel and hands the owner's ScanTree to the
 * search code as its filter target.
 */
package ui.dlg.hardwaresio;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

class ScanSearchPanel extends AbstractSearchablePanel {

	final HScrollPane scrollPane;
	final ScanTreePanel owner;

	ScanSearchPanel(ScanTreePanel owner, HResource resource, final HScrollPane scrollPane ) {
		super(resource);
		this.owner = owner;
		this.scrollPane = scrollPane;
		add(scrollPane);
	}
	
	@Override
	public Filterable getFilterable() {
		// Read from the owner on each call, so it returns whatever tree the owner holds at that
		// moment.
		return owner.scanTree;
	}
	
}
