/*
 * Moves cell pins: instance terminals from instTermsOf are the sources, and pins found in the
 * selection are the targets. canShow needs at least two selected items drawn from INST_TERM and
 * PLACE_LOC_PIN, plus canMovePin approval. run starts MoveCellPinTask, which re-reads both lists
 * through the getters here.
 */
package ui.views.edit.actions;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class MoveCellPinsAction extends FloorplanBaseCommand {
	public MoveCellPinsAction(ViewContext context) {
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

		// At least two items are needed: one source pin and one target.
		if (getSelectedCount() < 2) {
			return false;
		}

		ArrayList list = new ArrayList(4);
		list.add(ObjectType.INST_TERM);
		list.add(ObjectType.PLACE_LOC_PIN);
		if (!getFloorplan().getSelection().containsKinds(list, true, true)) {
			return false;
		}
		if (!view.getFedCmds().canMovePin(getSelectedPins(), getTargetPins())) {
			return false;
		}
		return canRun();
	}


	@Override
	protected void run() {
		new TaskDialog(app.getTopLevelFrame(), new MoveCellPinTask(this)).startLongTask();
	}


	@Override
	public String getHandlerName() {
		return "Move Cell Pins";
	}


	/**
	 * Sources come from instTermsOf on the floorplan, not from the selection object directly.
	 */
	final ArrayList getSelectedPins() {
		return FedUtils.instTermsOf(getFloorplan());
	}


	/**
	 * Package-private, like getSelectedPins, so MoveCellPinTask can fetch both lists.
	 */
	final ArrayList getTargetPins() {
		return FedUtils.pinsInSelection(getFloorplan().getSelection());
	}


	private int getSelectedCount() {
		return getFloorplan().getSelection().size2();
	}
}
