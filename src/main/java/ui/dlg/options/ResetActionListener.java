/*
 * Passes every press of its button to the owning page's confirmResetFontStyle without using the
 * event.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {
	final TextEditorOptionsPage owner;

	ResetActionListener(TextEditorOptionsPage owner) {
		this.owner = owner;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.confirmResetFontStyle();
	}
}
