/*
 * Listener for the WebTalk check box: any action event just asks the owning page to enable its
 * Apply button.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebTalkPageActionListener implements ActionListener {
	final WebTalkPage page;
	WebTalkPageActionListener(final WebTalkPage page) {
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		page.enableApplyButton();
	}
}
