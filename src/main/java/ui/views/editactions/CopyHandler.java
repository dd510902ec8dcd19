/*
 * Enables Copy only when the active project tab has a selection. On run it stores that tab's
 * design and its selected objects in the shared clipboard, which the system paste handler later
 * reads.
 */
package ui.views.editactions;

import ui.ClipboardSelection;
import ui.PABaseTab;
import ui.views.ViewContext2;
import ui.views.commands.TabCommand;
import ui.views.save.PlanAheadTab;

public class CopyHandler extends TabCommand {

	public CopyHandler(PABaseTab tab) {
		super(tab);
	}

	@Override
	public boolean canRun() {
		ViewContext2 activeProjectTab = ((PlanAheadTab)tab).getActiveProjectTab();
		if (activeProjectTab != null) {
			return activeProjectTab.getSelection().hasSelection();
		}
		return false;
	}

	@Override
	public boolean canShow() {
		return true;
	}

	@Override
	public void run() {
		ViewContext2 activeProjectTab = ((PlanAheadTab)tab).getActiveProjectTab();
		// run relies on canRun having passed, since it dereferences the active tab without a null
		// check.
		ClipboardSelection.sharedInstance().setClipboard(activeProjectTab.getDesign(), activeProjectTab.getSelection().getSelectedObjects());
	}

	@Override
	public String getHandlerName() {
		return "EditCopy";
	}

}
