package ui.dlg.coregen.icon;

import javax.swing.ListModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.list.HList;

/**
 * List of the logical ports of the interface chosen in the interface chooser dialog.
 */
class AddressTreeController extends HList {
	final InterfaceChooserDialog dialog;

	AddressTreeController(InterfaceChooserDialog dialog, ListModel model, HResource resource) {
		super(model, resource);
		this.dialog = dialog;
	}
}
