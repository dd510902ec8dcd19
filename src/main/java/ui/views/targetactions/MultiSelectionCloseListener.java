/*
 * Menu action that replaces the tab's selection with a stored group of objects, then opens the
 * hardware dashboard for them. It is the multi-object counterpart of SelectionCloseListener.
 */
package ui.views.targetactions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;

class MultiSelectionCloseListener implements ActionListener {

	final ViewContext2 projectTab;
	/**
	 * A raw list whose elements are passed straight to the selection's select method, so every
	 * entry must be an object that the selection accepts.
	 */
	final ArrayList selectables;

	MultiSelectionCloseListener(ViewContext2 projectTab, ArrayList selectables) {
		this.projectTab = projectTab;
		this.selectables = selectables;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The selection is updated before the dashboard command is looked up and checked, so
		// canRunCommand sees the new selection; the listener itself is passed as the source of the
		// change.
		projectTab.getSelection().select(this.selectables.iterator(), this);

        // Open the hardware dashboard
        CommandHandler hardwareDashboardCommand = projectTab.findCommand(ActionCommand.OPEN_HARDWARE_DASHBOARD);
        // Nothing happens if the tab has no dashboard command or the command cannot run now; the
        // selection change still remains.
        if (hardwareDashboardCommand != null && hardwareDashboardCommand.canRunCommand())
            hardwareDashboardCommand.runCommand();		
	}

}
