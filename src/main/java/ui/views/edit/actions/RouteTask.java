/*
 * Inside a TaskDialog, routes the owner's nets and then its net proxies, with the progress bar
 * shown at once. endTask then reselects each non-empty group. Both lists are re-read from the
 * selection at each step, not stored.
 */
package ui.views.edit.actions;

import java.util.ArrayList;

import ui.frmwork.Task;

class RouteTask implements Task {
	final RouteAction owner;


	RouteTask(RouteAction owner) {
		this.owner = owner;
	}


	public String getTaskTitle() {
		return "Route";
	}


	public String getTaskInitialMessage() {
		return "Routing...";
	}


	public boolean isIndeterminate() {
		return true;
	}


	public boolean canCancelTask() {
		return false;
	}


	public boolean showProgressBarImmediately() {
		return true;
	}


	public void runTask() {
		owner.view.getFedCmds().routeNets(owner.getSelectedNets());
		owner.view.getFedCmds().routeNetProxies(owner.getSelectedNetProxies());
	}


	public void endTask(int status) {
		ArrayList list = owner.getSelectedNets();
		// Empty groups are skipped, so reselect is called only when there are items.
		if (!list.isEmpty()) {
			owner.getFloorplan().getSelection().reselect(list.iterator(), owner.view);
		}
		ArrayList netProxies = owner.getSelectedNetProxies();
		if (!netProxies.isEmpty()) {
			owner.getFloorplan().getSelection().reselect(netProxies.iterator(), owner.view);
		}
	}
}
