/*
 * Search panel for the hierarchy popup that holds the popup's scroll pane and filters the popup's
 * tree, so the popup must set both before building it.
 */
package ui.views.blockdesign;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class HierarchySearchablePanel extends AbstractSearchablePanel {
	   final DesignTreePopup popup;
	HierarchySearchablePanel(DesignTreePopup popup2, HResource rsc) {
		super(rsc);
		this.popup = popup2;
		this.add( popup.scrollPane);
	}

	@Override
	public Filterable getFilterable() {
	    return popup.tree;
	}
}
