/*
 * Deletes the selected nets and net proxies after a yes/no confirmation. canShow requires at least
 * one of the two kinds and checks each non-empty group separately with the fed command layer. run
 * asks the user and starts DeleteNetsTask, which deletes both groups through the getters here.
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

public class DeleteNetsAction extends FloorplanBaseCommand {
	public DeleteNetsAction(ViewContext context) {
		super(context);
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

		// A selection with neither a net nor a net proxy hides the entry.
		if (!getFloorplan().getSelection().containsAnyKinds(ObjectType.NET, ObjectType.NET_PROXY, false, true)) {
			return false;
		}

		ArrayList list = getSelectedNets();
		// An empty group skips its check, so a selection of proxies alone is not judged by
		// canDeleteNets on an empty list.
		if (!list.isEmpty() && !view.getFedCmds().canDeleteNets(list)) {
			return false;
		}

		ArrayList netProxies = getSelectedNetProxies();
		// Same rule for proxies: the check runs only when at least one proxy is selected.
		if (!netProxies.isEmpty() && !view.getFedCmds().canDeleteNetProxies(netProxies)) {
			return false;
		}

		return canRun();
	}


	@Override
	protected void run() {
		// The count comes from the selection's size2, not from the sizes of the two lists.
		String msg = "Are you sure you want to delete " + Strings.wordifyNumber(getSelectedCount(), false) + " net";
		msg += ((getSelectedCount() == 1) ? "?" : "s?");
		// Only an explicit Yes goes on to delete; any other answer cancels.
		if (MessageDialogs.showOptionDialog(view.getTopLevelFrame(), msg, "Delete", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		new TaskDialog(app.getTopLevelFrame(), new DeleteNetsTask(this)).startLongTask();
	}


	@Override
	public String getHandlerName() {
		return "DeleteNets";
	}


	private int getSelectedCount() {
		return view.getFloorplan().getSelection().size2();
	}


	/**
	 * Package-private, like getSelectedNetProxies, so DeleteNetsTask can re-read both groups when
	 * it runs.
	 */
	final ArrayList getSelectedNets() {
		return FedUtils.netsInSelection(view.getFloorplan().getSelection(), null);
	}


	final ArrayList getSelectedNetProxies() {
		return FedUtils.netProxiesInSelection(getFloorplan().getSelection());
	}
}
