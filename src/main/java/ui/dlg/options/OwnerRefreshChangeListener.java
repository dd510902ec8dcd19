/*
 * Calls the owning page's fireApplyAndCancel on each change event from the watched component,
 * ignoring the event's details.
 */
package ui.dlg.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OwnerRefreshChangeListener implements ChangeListener {
	final TextEditorOptionsPage owner;

	OwnerRefreshChangeListener(TextEditorOptionsPage owner) {
		this.owner = owner;

	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.fireApplyAndCancel();
	}
}
