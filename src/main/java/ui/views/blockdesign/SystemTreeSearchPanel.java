/*
 * Search panel that holds the view's scroll pane and hands the view's tree to the search as its
 * filter target. The scroll pane must already exist when the panel is constructed.
 */
package ui.views.blockdesign;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class SystemTreeSearchPanel extends AbstractSearchablePanel {
	final SystemTreeView owner;
	
	SystemTreeSearchPanel(SystemTreeView owner, HResource label) {
		super(label);
		this.owner = owner;
		add(this.owner.scrollPane);
	}

	@Override
	public Filterable getFilterable() {
		return owner.tree;
	}

}
