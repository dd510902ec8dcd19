/*
 * Swaps cell pins. canShow needs at least two selected items, all instance terminals, plus
 * canSwapPins approval on the list from instTermsOf. run starts SwapPinsTask with this action as
 * owner. getFirstPin and getSecondPin return the first two entries of that pin list.
 */
package ui.views.edit.actions;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.netlist.InstTerm;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class SwapCellPinsAction extends FloorplanBaseCommand {
	public SwapCellPinsAction(ViewContext context) {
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

		// At least two pins must be selected before anything can be swapped.
		if (getSelectedCount() < 2) {
			return false;
		}

		if (!getFloorplan().getSelection().containsOnlyKind(ObjectType.INST_TERM, true)) {
			return false;
		}

		if (!view.getFedCmds().canSwapPins(getSelectedPins())) {
			return false;
		}

		return canRun();
	}


	@Override
	protected void run() {
		new TaskDialog(app.getTopLevelFrame(), new SwapPinsTask(this)).startLongTask();
	}


	@Override
	public String getHandlerName() {
		return "Swap Cell Pins";
	}


	/**
	 * Returns false at the first pin whose isSwappable check fails; an empty list yields true.
	 */
	private boolean allPinsSwappable() {
		ArrayList pins = getSelectedPins();
		Iterator iter = pins.iterator();
		while (iter.hasNext()) {
			InstTerm instTerm = (InstTerm) iter.next();
			if (!instTerm.isSwappable(getFloorplan())) {
				return false;
			}
		}
		return true;
	}


	private ArrayList getSelectedPins() {
		return FedUtils.instTermsOf(getFloorplan());
	}


	/**
	 * Needs at least one entry in the pin list, and getSecondPin needs two; with fewer,
	 * ArrayList.get throws IndexOutOfBoundsException.
	 */
	final InstTerm getFirstPin() {
		return (InstTerm) getSelectedPins().get(0);
	}


	final InstTerm getSecondPin() {
		return (InstTerm) getSelectedPins().get(1);
	}


	private int getSelectedCount() {
		return getFloorplan().getSelection().size2();
	}
}
