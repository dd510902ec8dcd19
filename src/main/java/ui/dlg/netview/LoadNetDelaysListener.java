/*
 * Button handler that starts loading net delays for a NetDialog. It stops if updating routing for
 * the view returns true or if a long task is already running. Otherwise it hides the button panel
 * and opens the task dialog.
 */
package ui.dlg.netview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;
import ui.views.fed.util.FedUtils;

class LoadNetDelaysListener implements ActionListener {
	final NetDialog owner;

	LoadNetDelaysListener(NetDialog instanceTablePanel) {
		this.owner = instanceTablePanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (FedUtils.updateRoutingForView(owner.view.getTopLevelFrame(), 
				owner.floorplan.getRouteApi())) {
			return;
		}
		if (HSystem.checkLongTaskRunning(owner.view.getTopLevelFrame())) return;
		owner.netDelayPanel.setVisible(false);
		owner.showNetDelayDialog();
	}

}
