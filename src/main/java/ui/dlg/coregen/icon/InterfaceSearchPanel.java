/*
 * Search panel whose filter acts on the dialog's logicalPortList; the list is read from the dialog
 * on each getFilterable call rather than kept here.
 */
package ui.dlg.coregen.icon;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class InterfaceSearchPanel extends AbstractSearchablePanel {
	final InterfacePortMappingPanel dialog;

	InterfaceSearchPanel(InterfacePortMappingPanel dialog, HResource args) {
		super(args);
		this.dialog = dialog;
	}

	@Override
	public Filterable getFilterable() {
		return dialog.logicalPortList;
	}
}
