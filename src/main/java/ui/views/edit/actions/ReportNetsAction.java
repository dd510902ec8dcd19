/*
 * Offers a net route status report when nets or net proxies are selected, and runs the report as a
 * long task in a TaskDialog. Each group is checked by the fed commands only when it is non-empty,
 * so a selection holding only nets never consults canReportNetProxies.
 */
package ui.views.edit.actions;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class ReportNetsAction extends FloorplanBaseCommand {

	public ReportNetsAction(ViewContext context) {
		super(context);
	}

	@Override
	public boolean canRun() {
		return projectContext.hasProject();
	}

	@Override
	public boolean canShow() {
		if (!getFloorplan().getSelection().containsAnyKinds(ObjectType.NET, ObjectType.NET_PROXY, false, true))
			return false;

		ArrayList nets = getSelectedNets();
		if (!nets.isEmpty() && !viewContext.getFedCmds().canReportNets(nets))
			return false;

		ArrayList netProxies = getSelectedNetProxies();
		if (!netProxies.isEmpty() && !viewContext.getFedCmds().canReportNetProxies(netProxies))
			return false;

		return canRun();
	}

	@Override
	protected void run() {
		ReportNetsTask task = new ReportNetsTask(this);
		new TaskDialog(projectContext.getTopLevelFrame(), task).startLongTask();
	}


	@Override
	public String getHandlerName() {
		return "ReportNets";
	}


	/**
	 * Package-visible so that ReportNetsTask can read the selection again when runTask executes,
	 * instead of receiving lists captured when the command started.
	 */
	final ArrayList getSelectedNets() {
		return FedUtils.netsInSelection(viewContext.getFloorplan().getSelection(), null);
	}


	final ArrayList getSelectedNetProxies() {
		return FedUtils.netProxiesInSelection(getFloorplan().getSelection());
	}


}
