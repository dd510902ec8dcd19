/*
 * View command for the ECO scratch pad view. It can run and be shown only while the project tab
 * has debug enabled.
 */
package ui.views.eco;

import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.commands2.ViewCommand;

public class EcoScratchPad extends ViewCommand {

	public EcoScratchPad(ViewContext context) {
		super(context,ViewType.ECO_SCRATCH_PAD);
	}

	@Override
	public boolean canRun() {
		return projectTab.isDebugEnabled();
	}

	
	@Override
	public boolean canShow() {
		return canRun();
	}
	

}
