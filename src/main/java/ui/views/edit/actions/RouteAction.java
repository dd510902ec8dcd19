/*
 * Routes the selected nets and net proxies after a yes/no confirmation. canShow requires at least
 * one of the two kinds and checks each non-empty group with the fed command layer. run asks the
 * user, then starts RouteTask, which routes and reselects through the getters here.
 */
package ui.views.edit.actions;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.ObjectType;
import ui.dlg.common.TaskDialog;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class RouteAction extends FloorplanBaseCommand {
	public RouteAction(ViewContext context) {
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

		if (!getFloorplan().getSelection().containsAnyKinds(ObjectType.NET, ObjectType.NET_PROXY, false, true)) {
			return false;
		}

		ArrayList list = getSelectedNets();
		// An empty group skips its check, so selecting only proxies is not judged by canRouteNets
		// on an empty list.
		if (!list.isEmpty() && !view.getFedCmds().canRouteNets(list)) {
			return false;
		}

		ArrayList netProxies = getSelectedNetProxies();
		if (!netProxies.isEmpty() && !view.getFedCmds().canRouteNetProxies(netProxies)) {
			return false;
		}

		return canRun();
	}


	@Override
	protected void run() {
		int count = getSelectedCount();
		String msg = "Are you sure you want to route " + Strings.wordifyNumber(count, false) + " net";
		msg += ((count == 1) ? "?" : "s?");
		// Only an explicit Yes starts routing.
		if (MessageDialogs.showOptionDialog(view.getTopLevelFrame(), msg, "Route", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		new TaskDialog(app.getTopLevelFrame(), new RouteTask(this)).startLongTask();
	}


	/**
	 * Adds nets and proxies, so other selected objects do not raise the prompt's number; for
	 * example, 2 nets and 1 proxy give 3 and a plural "nets?".
	 */
	private int getSelectedCount() {
		return getSelectedNets().size() + getSelectedNetProxies().size();
	}


	@Override
	public String getHandlerName() {
		return "Route";
	}


	/**
	 * Package-private, like getSelectedNetProxies, so RouteTask can re-read both groups during and
	 * after routing.
	 */
	final ArrayList getSelectedNets() {
		return FedUtils.netsInSelection(getFloorplan().getSelection(), null);
	}


	final ArrayList getSelectedNetProxies() {
		return FedUtils.netProxiesInSelection(getFloorplan().getSelection());
	}
}
