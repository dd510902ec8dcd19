/*
 * Decides whether the add-cell command is offered for the current floorplan selection, and on run
 * opens a cell-creation dialog. canShow applies a chain of checks that each return false on
 * failure: the tab check, exactly one selected item by size2, a kind filter, and a per-object
 * check through the fed commands. Only after all of these pass does it fall back to canRun, which
 * needs an open project.
 */
package ui.views.edit.actions;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.device.bel.Bel;
import ui.data.device.site.Site;
import ui.dlg.netprobes.CreateCellDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.device.DeviceViewBase;
import ui.views.fed.util.FedUtils;

public class AddCellAction extends FloorplanBaseCommand {

	public AddCellAction(ViewContext context) {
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

		ArrayList selectionKinds = new ArrayList(2);
		selectionKinds.add(ObjectType.PLACE_LOC);
		// When the active view is not a DeviceViewBase, siteHidden stays false and sites are
		// accepted, so a site is rejected only when the device view reports sites hidden.
		boolean siteHidden = false;
		if (getActiveView() instanceof DeviceViewBase) {
			siteHidden = ((DeviceViewBase)getActiveView()).isSiteHidden();
		}
		if (!siteHidden)
			selectionKinds.add(ObjectType.SITE);

		if (!viewContext.getFloorplan().getSelection().containsKinds(selectionKinds, false, true))
			return false;
		
		// More specific validation...
		Selectable target = (Selectable)viewContext.getFloorplan().getSelection().getSelectionList().get(0);
		// A selection that passes the kind filter but is neither a Bel nor a Site skips both
		// specific checks and goes straight to canRun.
		if (target instanceof Bel) {
			Bel bel = (Bel)target;
			if (!viewContext.getFedCmds().canAddCellForBel(bel.getSiteElementPair()))
				return false;
		} else if (target instanceof Site) {
			Site site = (Site)target;
			if (!viewContext.getFedCmds().canAddCellForSite(site))
				return false;
		}

		return canRun();
	}


	@Override
	protected void run() {
		new CreateCellDialog(viewContext.getMainWindow(), view).showDialog();
	}


	@Override
	public String getHandlerName() {
		return "AddCell";
	}


}
