/*
 * Calls the owning page's fireApplyAndCancel for every item event, for selections and deselections
 * alike.
 */
package ui.dlg.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OwnerRefreshItemListener implements ItemListener {
	final TextEditorOptionsPage owner;

	OwnerRefreshItemListener(TextEditorOptionsPage owner) {
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		owner.fireApplyAndCancel();
	}
}
