/*
 * Asks for a host and port and connects to that server in a long-running task. The task gets an
 * AddXvcTargetListener, which unlocks and refreshes the hardware view and selects the last device
 * once the task ends. The command is enabled and shown only while a server is selected.
 */
package ui.views.targetactions;

import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.dlg.common.TaskDialog;
import ui.dlg.ibert.AddServerDialog;
import ui.dlg.ibert.ServerConnectTask;
import ui.frmwork.TaskEndListener;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Adds an XVC server target.
 */
public class AddXvcTarget extends ViewCommand {

	public AddXvcTarget(ViewContext2 vc) {
		super(vc);
	}

	@Override
	public boolean canRun() {
		return canShow();
	}

	@Override
	public boolean canShow() {
		return LabTools.getSelectedServer(wp) != null;
	}

	@Override
	public String getHandlerName() {
		return "AddXvcTarget";
	}

	@Override
	protected void run() {
		// Checked again because the selection can change after the menu state was computed.
		if (!canRun()) return;
		// Taken before the dialog opens and given to the listener, which uses it to judge whether
		// a failed connect still counts.
		LinkKey key = LabTools.getSelectedServer(wp);
		AddServerDialog dialog = new AddServerDialog(HSystem.getActiveTopLevelWindow(), wp);
		dialog.showDialog();
		// Host and port are read even on cancel but are only used when the dialog closed with OK.
		String host = dialog.getHost();
		String port = dialog.getPort();
		boolean ok = dialog.isOK();
		if (ok) { // user did not cancel
			// wait until we are done connecting before selecting the device
			TaskEndListener l = new AddXvcTargetListener(this, key);
			ServerConnectTask task = new ServerConnectTask(host, port, l, true);
			TaskDialog td = new TaskDialog(task);
			td.startLongTask();
		}
	}
}
