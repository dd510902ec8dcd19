/*
 * DisabledCommand registered as the "PinPlanning2RTL" handler that is shown only for pin-planning
 * projects on the IO_EMPTY_PLANNING page.
 */
package ui.views.commands;

import ui.views.ViewContext2;
import ui.views.projectcommands.DisabledCommand;
import ui.views.save.DesignTask;

public class PinPlanning2RtlCommand2 extends DisabledCommand {

	public PinPlanning2RtlCommand2(ViewContext2 mainWindowContext) {
		super(mainWindowContext);
	}
	
	@Override
	public boolean canShowForPage(DesignTask page) {
		// A null project hides the command before the page is checked.
		return m_project != null && 
				m_project.isPinPlanning() && 
				page.equals(DesignTask.IO_EMPTY_PLANNING);	
	}

	@Override
	public String getHandlerName() {
		return "PinPlanning2RTL";
	}	

}
