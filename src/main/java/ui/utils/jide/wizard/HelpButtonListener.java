/*
 * Action listener on the help button: it takes getHelpKey, the dialog title plus the page title,
 * and asks the help manager to show that help in the WIZARD environment.
 */
package ui.utils.jide.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.help.AppEnvironment;
import ui.utils.help.ComponentFactory;

class HelpButtonListener implements ActionListener{
	final TimingWizardDialog wizard;
	HelpButtonListener(TimingWizardDialog wizard){
		this.wizard = wizard;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
	   String key =wizard.getHelpKey();
	   ComponentFactory.getHelpManager().showHelp(e, wizard.helpButton, key, AppEnvironment.WIZARD);
	}
}
