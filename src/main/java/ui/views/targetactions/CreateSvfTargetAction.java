/*
 * Offers a command that, once the tab confirms and opens a target, shows the dialog for adding a
 * third-party device; it is enabled only while the tab's active view is an SVF target view.
 */
package ui.views.targetactions;

import ui.views.PlanAheadTab2;
import ui.views.commands.base.ViewCommand;
import ui.views.jtag.dialogs.AddThirdPartyDeviceDialog;
import ui.views.jtag.dialogs.SvfTargetView;

public class CreateSvfTargetAction extends ViewCommand {

	private PlanAheadTab2 view;

	//////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	//////////////////////////////////////////////////////////////////////////////

	public CreateSvfTargetAction(final PlanAheadTab2 view) {
		super(view);
		this.view = view;
	}


	@Override
	public boolean canRun() {
		boolean bIsSvf = (view.getViewManager().getActiveView() instanceof SvfTargetView);
		return  bIsSvf;
	}

	@Override
	public boolean canShow() {
		return true;
	}

	@Override
	public void run() {
		// A false result from confirmAndOpenTarget ends the command with no dialog shown.
		if (!view.confirmAndOpenTarget())
			return;

		new AddThirdPartyDeviceDialog(view.getMainWindow(), view).showDialog();
	}

	@Override
	public String getHandlerName() {
		return "CreateSVFTarget";
	}
} // end class CreateSvfTargetAction
