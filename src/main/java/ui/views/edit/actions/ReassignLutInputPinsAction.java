/*
 * Opens ReassignLutPinsDialog for one selected LUT instance. canShow requires exactly one selected
 * item, which must be an instance, pass isLutInstance and be accepted by canReassignLUTInputs. run
 * resolves that instance again and passes it to the dialog; no task is started here.
 */
package ui.views.edit.actions;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.dlg.routing.ReassignLutPinsDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class ReassignLutInputPinsAction extends FloorplanBaseCommand {
	public ReassignLutInputPinsAction(ViewContext context) {
		super(context);
	}


	@Override
	public boolean canRun() {
		return app.hasProject();
	}


	@Override
	public boolean canShow() {
		if (!FedUtils.canRunFedTab(this, true, false, false)) {
			return false;
		}

		if (getFloorplan().getSelection().size2() != 1) {
			return false;
		}
		if (!getFloorplan().getSelection().containsOnlyKind(ObjectType.INSTANCE, true)) {
			return false;
		}
		// Safe to resolve only after the size and kind checks above have passed.
		HierInstance inst = FedUtils.singleInstance(getSelection(), true);
		if (!inst.isLutInstance(getFloorplan())) {
			return false;
		}
		if (!view.getFedCmds().canReassignLUTInputs(inst)) {
			return false;
		}
		return true;
	}


	@Override
	protected void run() {
		HierInstance inst = FedUtils.singleInstance(getSelection(), true);
		showReassignDialog(inst);
	}


	/**
	 * Public so a caller that already holds an instance can open the dialog without going through
	 * the selection.
	 */
	public void showReassignDialog(HierInstance inst) {
		new ReassignLutPinsDialog(view, inst).showDialog();
	}


	@Override
	public String getHandlerName() {
		return "Reassign LUT Input Cell Pins";
	}
}
