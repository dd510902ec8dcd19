/*
 * When the name field loses focus with text that differs from the dialog's lastName, the new text
 * is recorded and the bits table refreshed; unchanged text does nothing.
 */
package ui.views.hardware;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**  Refreshes the bits table when the probe name has changed.
 */
class NameFocusListener extends FocusAdapter {
	final CreateUserProbeDialog dialog;

	NameFocusListener(CreateUserProbeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void focusLost(FocusEvent event) { 
		String nm = dialog.nameField.getText();
		if (nm.equals(dialog.lastName)) {
			return;
		}
		dialog.lastName = dialog.nameField.getText();

		dialog.bitsTable.refreshModel();
	}
}
