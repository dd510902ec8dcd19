/*
 * Menu action that selects one stored object in the tab and then opens the hardware dashboard for
 * it.
 */
package ui.views.targetactions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.Selectable;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;

class SelectionCloseListener implements ActionListener {

	final ViewContext2 projectTab;
	final Selectable selectable;

	SelectionCloseListener(ViewContext2 projectTab, Selectable selectable) {
		this.projectTab = projectTab;
		this.selectable = selectable;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The selection changes first, with this listener as its source, so the dashboard command
		// is checked and run against the new selection.
		projectTab.getSelection().select(selectable, this);

        // Open the hardware dashboard
        CommandHandler hardwareDashboardCommand = projectTab.findCommand(ActionCommand.OPEN_HARDWARE_DASHBOARD);
        // A missing or non-runnable dashboard command is skipped silently, leaving only the
        // selection change.
        if (hardwareDashboardCommand != null && hardwareDashboardCommand.canRunCommand())
            hardwareDashboardCommand.runCommand();		
	}

}
