/*
 * Opens the Tcl store support page in the environment's HTML viewer, parented to the owning
 * dialog; nothing happens if Strings.isValid rejects the page.
 */
package ui.dlg.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.PAEnvUtils;
import ui.data.tclapp.TclAppUtils;
import ui.utils.Strings;

class SupportPageAction implements ActionListener
{
	SupportPageAction(TclStoreDialog parent) {
		owner = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		String supportPage = TclAppUtils.getTclStoreSupportPage();
		if (Strings.isValid(supportPage)) {
			PAEnvUtils.sharedInstance().openHTML(owner, supportPage);
		}
	}
	
	final TclStoreDialog owner;
}
