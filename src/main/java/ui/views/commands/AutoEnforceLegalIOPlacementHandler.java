/*
 * Flips the stored ENFORCE_LEGAL_IO_PLACEMENT preference each time it runs, and the command is
 * always enabled and visible.
 */
package ui.views.commands;

import ui.frmwork.Preferences;
import ui.views.ViewContext;

public class AutoEnforceLegalIOPlacementHandler extends FloorplanBaseCommand {
	
	public AutoEnforceLegalIOPlacementHandler(ViewContext viewContext) {
		super(viewContext);
	}
	
	public String getHandlerName() {
		return "AutoEnforceLegalIOPlacement";
	}
	
	public boolean canRun() {
		return true;
	}
	
	public boolean canShow() {
		return true;
	}

	public void run() {
        // An unset preference reads as true, so the first run stores false.
        boolean oldFlag = Preferences.getInstance().getPreference("ENFORCE_LEGAL_IO_PLACEMENT",true);
        Preferences.getInstance().setPreference("ENFORCE_LEGAL_IO_PLACEMENT", !oldFlag);
	}	
}
