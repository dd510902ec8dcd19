/*
 * Path text field for BitstreamChooser; its resource hook empties the panel's bitstreamPath, so
 * the next non-empty applied path counts as a change.
 */
package ui.dlg.ibert;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

class BitstreamPathField extends ResourceTextField {
	final BitstreamChooser owner;

	BitstreamPathField(BitstreamChooser owner, HResource hResource) {
		super(hResource);
		this.owner = owner;
	}

	@Override
	public void onResourceHook() {
		// forget the last applied programming file path
		owner.owner.bitstreamPath = "";
	}
}
