/*
 * Opens a CreateSystemDialog on the main window for the tab from getPlanAheadTab. It is shown and
 * runnable exactly when HSystem.isSystemViewMode is true, because the two checks are identical.
 */
package ui.views.commands;

import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.blockdesign.CreateSystemDialog;
import ui.views.commands.base.ViewCommand;

public class CreateVsiSystemCmd extends ViewCommand {
	public CreateVsiSystemCmd(ViewContext2 view) {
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
		return "CreateVsiSystem";
	}

	@Override
	protected void run() {
	    CreateSystemDialog dlg = new CreateSystemDialog(m_mainWindow, mainWindowContext.getPlanAheadTab());
	  	dlg.showDialog();

	}
}
