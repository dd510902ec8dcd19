/*
 * Task that removes location constraints from a collection of instances on the owner's floorplan.
 * It cannot be cancelled, shows indeterminate progress and does nothing in endTask.
 */
package ui.dialog;

import java.util.Collection;

import ui.cmd.PlaceCommands;
import ui.frmwork.Task;

class UnplaceInstancesTask implements Task {

	UnplaceInstancesTask(DeleteConfirmDialog dialog, Collection collection) {
		owner = dialog;
		instances = collection;
	}

	@Override
	public String getTaskTitle() {
		return "Unplace instances";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Removing location constraints on instances...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		PlaceCommands placeCommands = new PlaceCommands();
		// Whether any of the instances has a fixed location is computed first and passed as the
		// last argument of clearLocInstances.
		boolean flag = owner.floorplan.getFloorplanApi().hasFixedLocations(instances);
		placeCommands.clearLocInstances(owner.floorplan, null, instances, false, null, flag);
	}

	@Override
	public void endTask(int i) {
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}

	final Collection instances;
	final DeleteConfirmDialog owner;

}
