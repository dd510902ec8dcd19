/*
 * Banner action that opens the hardware scans and links windows, each only if its command is found
 * and can run, then refreshes the tab's view.
 */
package ui.views;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class OpenHardwareWindowsAction extends BannerAction {
	final PlanAheadTab2 view;

	OpenHardwareWindowsAction(PlanAheadTab2 view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CommandHandler chScans = view.findCommand(ActionCommand.HARDWARE_SIO_SCANS_WINDOW);
		if (chScans != null && chScans.canRunCommand()) {
			chScans.runCommand();
		}
		
		// The links window does not depend on whether the scans command ran.
		CommandHandler chLinks = view.findCommand(ActionCommand.HARDWARE_SIO_LINKS_WINDOW);
		if (chLinks != null && chLinks.canRunCommand()) {
			chLinks.runCommand();
		}
		
		view.getPlanAheadTab().updateView(view);
	}
}
