package ui.dlg.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** This item listener updates the fields of the 
 * <code>GeneralOptionsPage</code> in the ui. */
class ItemRefreshListener implements ItemListener {
	final GeneralOptionsPage owner;
	
	ItemRefreshListener(GeneralOptionsPage owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent evt) {
		// Refreshes on both selection and deselection events.
		owner.fireApplyAndCancel();
	}
}
