/*
 * Closes the server chosen in the selection. If waveform windows are active and the confirmation
 * preference is on, it asks first, and cancelling leaves everything open. It then closes all
 * dashboards and starts CloseServerTask. That task disconnects in the background and refreshes the
 * hardware view when it ends.
 */
package ui.views.targetactions;

import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.project.DashboardManager;

/**
 * Closes a server target indicated by the selection of the specifed ViewContext 2
 */
public class CloseServer extends ViewCommand {
	public CloseServer(ViewContext2 vc) {
		super(vc);
	}

	@Override
	public boolean canRun() {
		return LabTools.getSelectedServer(wp) != null;
	}

	@Override
	public boolean canShow() {
		return canRun();
	}

	@Override
	public void run() {
		// Read once here and passed to the task, so later selection changes do not alter which
		// server is closed.
		LinkKey key = LabTools.getSelectedServer(wp);
		if (key != null) {

			// warn user about implications of closing
			if (HardwareDashboard.hasActiveWaveforms(wp)) {
				// The preference defaults to true, so the question is asked unless it has been set
				// false; the dialog gets the same key.
				if (Preferences.getInstance().getPreference(
						"CONFIRM_CLOSE_WAVEFORMS", true)) {
					PreferenceConfirmDialog d = new PreferenceConfirmDialog(
						wp.getTopLevelFrame(), 3,
						"Closing the server will cause one or more waveform windows to close. If you want to save the ILA data in these waveform windows, click Cancel, then use the Tcl command write_hw_ila_data. OK to close server?",
						"CONFIRM_CLOSE_WAVEFORMS",
						ActionCommand.CLOSE_SERVER.getShortName(true), false,
						ResourceStrings.CloseServer_CLOSING_SERVER_WILL_CAUSE_ONE);
					d.showDialog(); // this shows the dialog
					if (!d.isOK()) {
						return; // cancel
					}
				}
			}
				

			// delete all hardware dashboards
			DashboardManager hm = wp.getDashboardManager();
			// Dashboards are closed before the disconnect task starts.
			hm.closeAllDashboards(false);

			// The task always receives a non-null key because of the check above.
			CloseServerTask task = new CloseServerTask(this, key);
			TaskDialog dlg = new TaskDialog(m_mainWindow, task);
			dlg.startLongTask();
		}
	}

	@Override
	public String getHandlerName() {
		return "CloseServer";
	}
	
}
