/*
 * Runs the net and net-proxy route reports for the owning action's current selection behind an
 * indeterminate, non-cancellable progress dialog, then brings the Tcl console forward and tells
 * the user to look there.
 */
package ui.views.edit.actions;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.frmwork.Task;
import ui.utils.swing.MessageDialogs;

class ReportNetsTask implements Task {


	final ReportNetsAction owner;

	
	ReportNetsTask(ReportNetsAction owner) {
		this.owner = owner;
	}
	

	public String getTaskTitle() {
		return "Report Net Route Status";
	}


	public boolean showProgressBarImmediately() {
		return false;
	}


	public String getTaskInitialMessage() {
		return "Reporting net route status...";
	}


	public boolean isIndeterminate() {
		return true;
	}


	public boolean canCancelTask() {
		return false;
	}


	public void runTask() {
		owner.viewContext.getFedCmds().reportNets(owner.getSelectedNets());
		owner.viewContext.getFedCmds().reportNetProxies(owner.getSelectedNetProxies());
	}


	public void endTask(int status) {
		// The console and message dialog are scheduled with invokeLater so they run on the Swing
		// event thread, and this happens whatever status the task ended with.
		SwingUtilities.invokeLater(() -> {
			owner.viewContext.bringTclConsoleToFront();
			MessageDialogs.showMessage(owner.m_mainWindow, "Please see Tcl Console for details.", "Net Route Status",
					JOptionPane.INFORMATION_MESSAGE);
		});
	}


}
