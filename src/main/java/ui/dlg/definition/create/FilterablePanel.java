/*
 * Search panel whose filter target is the bus dialog's recommended tree, read from the dialog on
 * each getFilterable call.
 */
package ui.dlg.definition.create;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class FilterablePanel extends AbstractSearchablePanel {
	final BusDialog dialog;

	FilterablePanel(BusDialog busDialog, HResource resource) {
		super(resource);
		dialog = busDialog;
	}

	@Override
	public Filterable getFilterable () {
		return this.dialog.recommendedTree;
	}

}
