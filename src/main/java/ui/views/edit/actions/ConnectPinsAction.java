/*
 * Adds the selected pins and ports to one selected net, or removes them from their nets, depending
 * on the connect flag given at construction. canShow decides whether the menu entry appears, using
 * the floorplan selection and the fed command layer's own checks. run hands the work to
 * ConnectTask or DisconnectTask, each inside a long-running TaskDialog. Both tasks call the
 * package-private getters here from runTask, so they read the selection when the task runs.
 */
package ui.views.edit.actions;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.ahier.AHNet;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class ConnectPinsAction extends FloorplanBaseCommand {
	/**
	 * True builds the connect variant and false the disconnect variant; the flag picks both the
	 * checks in canShow and the task that run starts.
	 */
	private boolean connect;

	public ConnectPinsAction(ViewContext context, boolean connect) {
		super(context);
		this.connect = connect;
	}


	@Override
	public boolean canRun() {
		return app.hasProject();
	}


	@Override
	public boolean canShow() {
		if (!FedUtils.canRunFedTab(this, true, false, true)) {
			return false;
		}

		if (connect) {
			// Connecting needs at least two selected items, since the target net and the pins or
			// ports to attach are all selected together.
			if (getFloorplan().getSelection().size2() < 2) {
				return false;
			}

			ArrayList list = new ArrayList(4);
			list.add(ObjectType.INST_TERM);
			list.add(ObjectType.TERMINAL);
			list.add(ObjectType.PORT);
			list.add(ObjectType.NET);
			if (!getFloorplan().getSelection().containsKinds(list, false, true)) {
				return false;
			}
			// The target net must be resolvable from the selection; it is the first argument of
			// both canAddPinsOrPorts and addPinsOrPorts.
			if (getSelectedObject() == null) {
				return false;
			}
			if (!view.getFedCmds().canAddPinsOrPorts(getSelectedObject(), getSelectedPins(), getSelectedPorts())) {
				return false;
			}
		}
		else {
			// Disconnecting accepts the same kinds without NET and has no minimum count.
			ArrayList list = new ArrayList(3);
			list.add(ObjectType.INST_TERM);
			list.add(ObjectType.TERMINAL);
			list.add(ObjectType.PORT);
			if (!getFloorplan().getSelection().containsKinds(list, false, true)) {
				return false;
			}
			if (!view.getFedCmds().canDeletePinsOrPorts(getSelectedPins(), getSelectedPorts())) {
				return false;
			}
		}
		return canRun();
	}


	@Override
	protected void run() {
		// These flags only pick the title and message wording of the task dialog.
		boolean hasPins = !getSelectedPins().isEmpty();
		boolean hasPorts = !getSelectedPorts().isEmpty();
		if (connect) {
			new TaskDialog(app.getTopLevelFrame(), new ConnectTask(this, hasPins, hasPorts)).startLongTask();
		}
		else {
			new TaskDialog(app.getTopLevelFrame(), new DisconnectTask(this, hasPins, hasPorts)).startLongTask();
		}
	}


	@Override
	public String getHandlerName() {
		return "Connect/Disconnect Pins/Ports";
	}


	/**
	 * Net that pins and ports are attached to; canShow hides the connect entry when this is null.
	 */
	final AHNet getSelectedObject() {
		return FedUtils.singleNet(getSelection(), false);
	}


	final ArrayList getSelectedPins() {
		return FedUtils.instTermsOf(getFloorplan());
	}


	final ArrayList getSelectedPorts() {
		return FedUtils.terminalsInSelection(getFloorplan().getSelection());
	}
}
