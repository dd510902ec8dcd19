/*
 * Offers the add-port command for a single selected placement location or site, and on run opens
 * the port-creation dialog for that object. canShow filters by count, then by kind, then by a
 * fed-commands check. run looks the selection up again and prefers a Bel over a Site.
 */
package ui.views.edit.actions;

import java.util.ArrayList;
import java.util.List;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.device.bel.Bel;
import ui.data.device.site.Site;
import ui.dlg.signalprops.CreatePortsDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class AddPortAction extends FloorplanBaseCommand {

	public AddPortAction(ViewContext context) {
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
		
		if (viewContext.getFloorplan().getSelection().size2() != 1)
			return false;

		// Unlike the cell command, sites are accepted here with no check of whether the device
		// view hides them.
		ArrayList selectionKinds = new ArrayList(2);
		selectionKinds.add(ObjectType.PLACE_LOC);
		selectionKinds.add(ObjectType.SITE);
		if (!viewContext.getFloorplan().getSelection().containsKinds(selectionKinds, false, true))
			return false;

		// More specific validation...
		Selectable target = (Selectable)viewContext.getFloorplan().getSelection().getSelectionList().get(0);
		if (target instanceof Bel) {
			Bel bel = (Bel)target;
			if (!viewContext.getFedCmds().canAddPort(bel.getSiteElementPair()))
				return false;
		} else if (target instanceof Site) {
			Site site = (Site)target;
			if (!viewContext.getFedCmds().canAddPortForSite(site))
				return false;
		}

		return canRun();
	}


	@Override
	protected void run() {
		Bel device = getSelectedPortDevice();
		Site site = getSelectedSite();
		// If the selection holds both a Bel and a Site, the Bel wins; if it holds neither, null is
		// passed to showDialogFor.
		new CreatePortsDialog(view).showDialogFor(device != null ? device : site);
	}


	@Override
	public String getHandlerName() {
		return "AddPort";
	}


	/**
	 * Returns the first Bel in selection order, or null when none is selected; the raw selection
	 * list is cast to List of Selectable for the loop.
	 */
	private Bel getSelectedPortDevice() {
		for (Selectable selectable : (List<Selectable>)viewContext.getFloorplan().getSelection().getSelectionList()) {
			if (selectable instanceof Bel) {
				return (Bel)selectable;
			}
		}
		return null;
	}


	private Site getSelectedSite() {
		for (Selectable selectable : (List<Selectable>)viewContext.getFloorplan().getSelection().getSelectionList()) {
			if (selectable instanceof Site) {
				return (Site)selectable;
			}
		}
		return null;
	}


}
