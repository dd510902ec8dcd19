/*
 * Calls the owning page's fireApplyAndCancel for every action event and ignores the event's
 * content.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerRefreshActionListener implements ActionListener {
	final TextEditorOptionsPage owner;

	OwnerRefreshActionListener(TextEditorOptionsPage owner) {
		this.owner = owner;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.fireApplyAndCancel();
	}
}
