/*
 * Opens a CreatePlatformDialog on the main window, using the tab from getPlanAheadTab. Visibility
 * and runnability both depend only on HSystem.isSystemViewMode, so the two always agree.
 */
package ui.views.commands;

import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.blockdesign.CreatePlatformDialog;
import ui.views.commands.base.ViewCommand;

public class CreateVsiPlatformCmd extends ViewCommand {
	public CreateVsiPlatformCmd(ViewContext2 view) {
		super(view);
	}
	
	@Override
	protected boolean canRun() {
		return HSystem.isSystemViewMode();
	}
	
	@Override
	public boolean canShow() {
		return HSystem.isSystemViewMode();
	}
	
	@Override
	public String getHandlerName() {
		return "CreateVsiPlatform";
	}

	@Override
	protected void run() {
	    new CreatePlatformDialog(m_mainWindow, mainWindowContext.getPlanAheadTab()).showDialog();
	}
}
