/*
 * Offers unrouting for selected nets, net proxies or instance terminals, asks the user to confirm
 * with a count, and then unroutes in a long task. canShow accepts a selection with any net or net
 * proxy, or one made only of instance terminals, and then asks the fed commands about each
 * non-empty group. run counts all three groups, and the confirm text says pins whenever any
 * instance terminal is selected.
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

public class UnrouteAction extends FloorplanBaseCommand {

	public UnrouteAction(ViewContext context) {
		super(context);
	}
	

	@Override
	public boolean canRun() {
		return projectContext.hasProject();
	}


	@Override
	public boolean canShow() {
		if (!FedUtils.canRunFedTab(this, true, false, false))
			return false;

		if (!getFloorplan().getSelection().containsAnyKinds(ObjectType.NET, ObjectType.NET_PROXY, false, true) &&
			!getFloorplan().getSelection().containsOnlyKind(ObjectType.INST_TERM, true)) {
			return false;
		}

		// Each group is checked only when it is non-empty, so an empty group never blocks the
		// command.
		ArrayList nets = getSelectedNets();
		if (!nets.isEmpty() && !viewContext.getFedCmds().canUnrouteNets(nets))
			return false;

		ArrayList netProxies = getSelectedNetProxies();
		if (!netProxies.isEmpty() && !viewContext.getFedCmds().canUnrouteNetProxies(netProxies))
			return false;

		ArrayList instTerms = getSelectedInstTerms();
		if (!instTerms.isEmpty() && !viewContext.getFedCmds().canUnroutePins(instTerms))
			return false;

		return canRun();
	}


	@Override
	protected void run() {
		// The count sums all three groups. For example, two nets and one pin give 3, hasInstTerms
		// is true, and the text asks about pins with the plural "s?" suffix even though two of the
		// items are nets.
		int count = countSelectedRoutes();
		int result = 0;
		String text;
		if (hasInstTerms()) {
			text = "Are you sure you want to unroute " + Strings.wordifyNumber(count, false) + " pin";
			text += count == 1 ? "?" : "s?";
			result = MessageDialogs.showChoice(viewContext.getTopLevelFrame(), text, "Unroute", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		} else {
			text = "Are you sure you want to unroute " + Strings.wordifyNumber(count, false) + " net";
			text += count == 1 ? "?" : "s?";
			result = MessageDialogs.showChoice(viewContext.getTopLevelFrame(), text, "Unroute", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		}
		// 1 means the user declined
		if (result == 1) {
			return;
		}
		UnrouteTask task = new UnrouteTask(this);
		new TaskDialog(projectContext.getTopLevelFrame(), task).startLongTask();
	}


	@Override
	public String getHandlerName() {
		return "Unroute";
	}

	private boolean hasInstTerms() {
		return (getSelectedInstTerms().size() != 0);
	}

	private int countSelectedRoutes() {
		return getSelectedNets().size() + getSelectedNetProxies().size() + getSelectedInstTerms().size();
	}

	/**
	 * Package-visible for UnrouteTask, which calls these getters again during runTask and endTask.
	 */
	final ArrayList getSelectedNets() {
		return FedUtils.netsInSelection(getFloorplan().getSelection(), null);
	}

	final ArrayList getSelectedNetProxies() {
		return FedUtils.netProxiesInSelection(getFloorplan().getSelection());
	}


	final ArrayList getSelectedInstTerms() {
		return FedUtils.instTermsOf(getFloorplan());
	}


}
