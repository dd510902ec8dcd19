/*
 * Search panel that wraps the objects tree view. It forwards its filter, show/hide and row-count
 * calls to the owning view, which holds the search text and runs the search in the model.
 */
package ui.views.simobjects;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class ObjectsSearchPanel extends AbstractSearchablePanel {
	final ObjectsViewBase owner;

	ObjectsSearchPanel( ObjectsViewBase owner, HResource resource) {
		super( resource );
		this.owner = owner;
		add(owner.tableController);
	}


	public Filterable getFilterable() {
		return owner.filterTable.getFilterable();
	}


	public void setSearchPanelShowing(boolean b) {
		super.setSearchPanelShowing(b);

		// Showing the panel takes the text already in the filter field; hiding it resets the text
		// to empty. The search is rerun in both cases.
		if (b)
			owner.searchText = owner.filterField.getText();
		else
			owner.searchText = "";
		owner.applySearch();
	}


	public void updateRowCountLabel() {
		owner.updateRowCount(this);
	}
}
