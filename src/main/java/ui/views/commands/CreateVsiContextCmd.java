/*
 * Opens a CreateContextDialog for the block design window the command was built with. It is shown
 * and runnable only in system view mode, and only when that window's block design is not itself a
 * system design.
 */
package ui.views.commands;

import ui.utils.HSystem;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.blockdesign.CreateContextDialog;
import ui.views.commands.base.ViewCommand;

public class CreateVsiContextCmd extends ViewCommand {
	private BlockDesignWindow context;

	public CreateVsiContextCmd(BlockDesignWindow context) {
		super(context);
		this.context = context;
	}

	@Override
	protected boolean canRun() {
		return canShow();
	}
	
	@Override
	public boolean canShow() {
		return 	(HSystem.isSystemViewMode() && !context.getBlockDesign().isSystemDesign());
	}
	
	@Override
	public String getHandlerName() {
		return "CreateVsiContext";
	}

	@Override
	protected void run() {
		new CreateContextDialog(m_mainWindow, context).showDialog();
	}
}
