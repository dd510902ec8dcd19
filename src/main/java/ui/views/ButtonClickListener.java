/*
 * Passes the settings-menu check box on to the properties view's auto update toggle; doClick fires
 * the toggle's own listeners, so the change behaves like a direct click on it.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Automatically update" check box of a properties view's settings menu: a click switches the
 * view's hidden auto update toggle, which holds the setting.
 */
class ButtonClickListener implements ActionListener {
	final PropertiesView2 view;

	ButtonClickListener(PropertiesView2 view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		view.autoUpdateButton.doClick();
	}
}
