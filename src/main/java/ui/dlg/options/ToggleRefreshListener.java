/*
 * Calls the owning page's fireApplyAndCancel when the watched property's new value is true; false
 * does nothing, and null fails on unboxing.
 */
package ui.dlg.options;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ToggleRefreshListener implements PropertyChangeListener {
	final TextEditorOptionsPage owner;

	ToggleRefreshListener(TextEditorOptionsPage owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ((Boolean) evt.getNewValue()) {
			owner.fireApplyAndCancel();
		}

	}
}
