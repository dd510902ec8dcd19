/*
 * Unroutes the owning action's selected nets, net proxies and instance terminals in that order,
 * then resets the floorplan selection. The progress bar shows at once and the task cannot be
 * cancelled.
 */
package ui.views.edit.actions;

import java.util.ArrayList;

import ui.frmwork.Task;

class UnrouteTask implements Task {


	final UnrouteAction owner;

	
	UnrouteTask(UnrouteAction owner) {
		this.owner = owner;
	}
	

	public String getTaskTitle() {
		return "Unroute";
	}


	public boolean showProgressBarImmediately() {
		return true;
	}


	public String getTaskInitialMessage() {
		return "Unrouting...";
	}


	public boolean isIndeterminate() {
		return true;
	}


	public boolean canCancelTask() {
		return false;
	}


	public void runTask() {
		owner.viewContext.getFedCmds().unrouteNets(owner.getSelectedNets());
		owner.viewContext.getFedCmds().unrouteNetProxies(owner.getSelectedNetProxies());
		owner.viewContext.getFedCmds().unroutePins(owner.getSelectedInstTerms());
	}


	/**
	 * After unrouting, the groups are read from the selection again, and each non-empty group is
	 * passed to replaceAll in the order nets, net proxies, instance terminals.
	 */
	public void endTask(int status) {
		ArrayList nets = owner.getSelectedNets();
		if (!nets.isEmpty())
			owner.getFloorplan().getSelection().replaceAll(nets.iterator(), owner.viewContext);
		
		ArrayList netProxies = owner.getSelectedNetProxies();
		if (!netProxies.isEmpty())
			owner.getFloorplan().getSelection().replaceAll(netProxies.iterator(), owner.viewContext);

		ArrayList instTerms = owner.getSelectedInstTerms();
		if (!instTerms.isEmpty())
			owner.getFloorplan().getSelection().replaceAll(instTerms.iterator(), owner.viewContext);
	}


}
