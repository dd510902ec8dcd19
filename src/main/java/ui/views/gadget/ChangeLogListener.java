/*
 * Action listener for the change-log link; BoardTab creates it only for a path that exists, and a
 * click opens that path via openHTML.
 */
package ui.views.gadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class ChangeLogListener implements ActionListener {

	final BoardTab view;
	final String changeLogPath;

	ChangeLogListener(BoardTab view, String changeLogPath) {
		this.view = view;
		this.changeLogPath = changeLogPath;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		HSystem.getEnvUtils().openHTML(view, changeLogPath);
	}
}
