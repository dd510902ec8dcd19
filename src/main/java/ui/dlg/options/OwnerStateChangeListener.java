/*
 * Calls the owning page's fireApplyAndCancel on every change event and does not inspect the event
 * itself.
 */
package ui.dlg.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OwnerStateChangeListener implements ChangeListener {
	final TextEditorOptionsPage owner;

	OwnerStateChangeListener(TextEditorOptionsPage owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.fireApplyAndCancel();
	}
}
