/*
 * Opens the combo popup when the combo gains focus and hides it when focus is lost. Both actions
 * are deferred with invokeLater and dropped once the dialog is disposed.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;

class ComboFocusListener implements FocusListener {

	final JComboBox combo;

	ComboFocusListener(JComboBox combo) {
		this.combo = combo;
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Records whether the loss is temporary, so that the next focus gain only clears the flag
		// and does not reopen the popup.
		ChooserComponents.pendingUpdate = e.isTemporary();
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (FileChooserDialogs.disposed)
					return;
				if (combo.isShowing() && combo.isPopupVisible())
					combo.hidePopup();
			}
		});
	}

	@Override
	public void focusGained(FocusEvent e) {
		// Example: focus briefly goes elsewhere and returns, giving a temporary loss and then a
		// gain; the gain resets the flag, and the popup stays as it is.
		if (ChooserComponents.pendingUpdate) {
			ChooserComponents.pendingUpdate = false;
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (FileChooserDialogs.disposed)
					return;
				if (combo.isShowing() && !combo.isPopupVisible())
					combo.showPopup();
			}
		});
	}
}
