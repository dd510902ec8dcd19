/*
 * Opens help for the page being shown when the dialog's help button is pressed.
 */
package ui.dlg.ipsettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import ui.utils.help.AppEnvironment;
import ui.utils.help.ComponentFactory;

class HelpButtonListener implements ActionListener {

	final AbstractButton helpButton;
	final ProjectSettingsDialog dialog;

	HelpButtonListener(ProjectSettingsDialog dialog, AbstractButton helpButton) {
	    this.dialog = dialog;
	    this.helpButton = helpButton;
    }

	public void actionPerformed(ActionEvent e) {

		// The key joins the dialog title and current page name, so each page gets its own topic.
		String str = dialog.getHelpKey();

		ComponentFactory.sharedInstance().showHelp(e, helpButton, str, AppEnvironment.DIALOG);
	}

}
