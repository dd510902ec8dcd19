/*
 * Listener shared by the window-behaviour pages' check boxes; each action event only asks the
 * owning page to enable Apply.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WindowBehaviorActionListener implements ActionListener {
	final DialogPage page;
	
	WindowBehaviorActionListener(final DialogPage page) {
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		page.enableApplyButton();
	}
}
