/*
 * Path text field for ProbesChooser; its resource hook empties the panel's probesPath, so the next
 * non-empty applied path counts as a change.
 */
package ui.dlg.ibert;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

class ProbesPathField extends ResourceTextField {
	final ProbesChooser owner;

	ProbesPathField(ProbesChooser owner, HResource hResource) {
		super(hResource);
		this.owner = owner;
	}

	@Override
	public void onResourceHook() {
		// forget the last applied probes file path
		owner.owner.probesPath = "";
	}
}
