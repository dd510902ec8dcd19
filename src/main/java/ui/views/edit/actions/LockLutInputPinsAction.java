/*
 * Locks the input pins of one selected LUT instance. canShow requires exactly one selected item,
 * which must be an instance, pass isLutInstance and be accepted by canLockLUTInputs. run starts
 * LockLutInputPinsTask, which looks the instance up again from the selection.
 */
package ui.views.edit.actions;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class LockLutInputPinsAction extends FloorplanBaseCommand {
	public LockLutInputPinsAction(ViewContext context) {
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

		// The size check comes first so that singleInstance below works on a single selected
		// object.
		if (getFloorplan().getSelection().size2() != 1) {
			return false;
		}
		if (!getFloorplan().getSelection().containsOnlyKind(ObjectType.INSTANCE, true)) {
			return false;
		}
		HierInstance inst = FedUtils.singleInstance(getSelection(), true);
		if (!inst.isLutInstance(getFloorplan())) {
			return false;
		}
		if (!view.getFedCmds().canLockLUTInputs(inst)) {
			return false;
		}
		return true;
	}


	@Override
	protected void run() {
		new TaskDialog(app.getTopLevelFrame(), new LockLutInputPinsTask(this)).startLongTask();
	}


	@Override
	public String getHandlerName() {
		return "Lock LUT Input Cell Pins";
	}
}
