/*
 * Offers the add-net command when the selection contains instance terminals, terminals or ports
 * that the fed commands accept, and opens a net-creation dialog on run. Unlike the cell and port
 * commands, it sets no limit on selection size. The selected instance terminals and ports are
 * collected again from the floorplan on each call to canShow.
 */
package ui.views.edit.actions;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.dlg.netprobes.CreateNetDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class AddNetAction extends FloorplanBaseCommand {

	public AddNetAction(ViewContext context) {
		super(context);
	}
	

	@Override
	public boolean canRun() {
		return projectContext.hasProject();
	}


	@Override
	public boolean canShow() {
		if (!FedUtils.canRunFedTab(this, true, false, true))
			return false;

		ArrayList selectionKinds = new ArrayList(2);
		selectionKinds.add(ObjectType.INST_TERM);
		selectionKinds.add(ObjectType.TERMINAL);
		selectionKinds.add(ObjectType.PORT);
		if (!viewContext.getFloorplan().getSelection().containsKinds(selectionKinds, false, true))
			return false;

		if (!viewContext.getFedCmds().canAddNet(getSelectedInstTerms(), getSelectedPorts()))
			return false;

		return canRun();
	}


	@Override
	protected void run() {
		new CreateNetDialog(viewContext.getMainWindow(), view).showDialog();
	}


	@Override
	public String getHandlerName() {
		return "AddNet";
	}


	private ArrayList getSelectedInstTerms() {
		return FedUtils.instTermsOf(viewContext.getFloorplan());
	}


	/**
	 * Ports are gathered as the terminals found in the selection, and this list is what canAddNet
	 * receives as its second argument.
	 */
	private ArrayList getSelectedPorts() {
		return FedUtils.terminalsInSelection(viewContext.getFloorplan().getSelection());
	}


}
