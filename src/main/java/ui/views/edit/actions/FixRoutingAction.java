/*
 * Fixes the routes of the selected nets. canShow requires a selection of nets only, approved by
 * canFixRoutes. When exactly one net is selected and it has more than one load, run opens
 * FixRoutingDialog. Otherwise all selected nets go to FixRoutingTask inside a long-running
 * TaskDialog.
 */
package ui.views.edit.actions;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.ObjectType;
import ui.data.ahier.AHNet;
import ui.dlg.common.TaskDialog;
import ui.dlg.routing.FixRoutingDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class FixRoutingAction extends FloorplanBaseCommand {
	private static final String fixRoutingTitle = "Fix Routing";


	public FixRoutingAction(ViewContext context) {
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

		if (!getFloorplan().getSelection().containsOnlyKind(ObjectType.NET, true)) {
			return false;
		}

		if (!view.getFedCmds().canFixRoutes(getSelectedNets())) {
			return false;
		}

		return canRun();
	}


	@Override
	protected void run() {
		if (getSelectedNets().size() == 1) {
			// if more than one route then show dialog
			AHNet net = getSingleSelectedNet();
			// The dialog is chosen by the net's load count from the route API; a net with zero or
			// one load falls through to the direct fix.
			if (view.getRouteApi().getNumLoadsForNet(net) > 1) {
				// The dialog opens later on the Swing event thread, after this handler has
				// returned; the return keeps the direct fix from also running.
				SwingUtilities.invokeLater(() -> {
					new FixRoutingDialog(view, net).showDialog();
				});
				return;
			}
		}

		// go ahead and run fixRouting
		runFixRouting(getSelectedNets());
	}


	/**
	 * The list passed here is kept by FixRoutingTask and used both for fixing and for reselecting
	 * afterwards.
	 */
	private void runFixRouting(List items) {
		TaskDialog dlg = new TaskDialog(app.getTopLevelFrame(), new FixRoutingTask(this, items));
		dlg.startLongTask();
	}


	@Override
	public String getHandlerName() {
		return "FixRouting";
	}


	private ArrayList getSelectedNets() {
		return FedUtils.netsInSelection(getFloorplan().getSelection(), null);
	}


	private AHNet getSingleSelectedNet() {
		return FedUtils.singleNet(getFloorplan().getSelection(), true);
	}
}
