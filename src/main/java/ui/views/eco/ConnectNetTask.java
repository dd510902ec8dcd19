/*
 * Background task that applies a prepared net-connection map to the floorplan. EcoTipAction builds
 * the map and the starting instance, then runs this task through a TaskDialog. runTask passes both
 * to TclCommands.connectNetsTo, and endTask posts a routing refresh to the Swing event thread
 * through invokeLater.
 */
package ui.views.eco;

import java.util.Map;

import javax.swing.SwingUtilities;

import ui.cmd.TclCommands;
import ui.data.Floorplan;
import ui.data.ahier.AHInstance;
import ui.views.fed.util.FedUtils;
import ui.views.messages.BackgroundTask;

class ConnectNetTask extends BackgroundTask {
	private Floorplan   floorplan;
	private Map         connectionMap;
	private AHInstance  startNode;
	final EcoTipAction  owner;

	ConnectNetTask(EcoTipAction tipAction, Floorplan floorplan, Map connectionMap, AHInstance commonAnchestor) {
		owner             = tipAction;
		this.floorplan     = floorplan;
		this.connectionMap = connectionMap;
		// commonAnchestor stays null when the selection needed no net-choice dialog.
		this.startNode     = commonAnchestor;
	}

	@Override
	public String getTaskTitle() {
		return "Connect Net";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Connecting nets...";
	}

	@Override
	public void runTask() {
		super.runTask();

		TclCommands.connectNetsTo(floorplan, connectionMap,
				startNode);
	}

	@Override
	public void endTask(int taskState) {
		// The refresh is posted whatever taskState is.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Update FED
				FedUtils.updateRouting(owner.app);
			}
		});
	}

}
