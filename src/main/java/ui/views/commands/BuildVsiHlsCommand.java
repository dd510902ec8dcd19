/*
 * Builds the HLS blocks of a block design. The command appears only in system view mode when the
 * design has HLS blocks. It asks whether to clean first, then runs a BuildHlsTask under a
 * TaskDialog on the window's top-level frame.
 */
package ui.views.commands;

import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class BuildVsiHlsCommand extends ViewCommand {

	BlockDesignWindow designWindow;

	public BuildVsiHlsCommand(BlockDesignWindow page) {
		super(page);
		designWindow = page;
	}//BuildVsiHlsCommand

	@Override
	protected boolean canRun() {
		return canShow();
	}//canRun

	@Override
	public boolean canShow() {
		return (HSystem.isSystemViewMode() && designWindow.getBlockDesign().hasHlsBlocks());
	}//canShow

	@Override
	public String getHandlerName() {
		return "BuildVsiHls";
	}//getHandlerName

	@Override
	protected void run() {

		// Button index 0 is Clean and Build and index 1 is Build, and that index goes to
		// BuildHlsTask as its clean argument. Cancel, or any other result, starts nothing.
		int clean = MessageDialogs.showOptions(m_mainWindow, "Would you like to clean before building HLS projects?", "Build HLS", 1, 3, new String[] { "Clean and Build", "Build", "Cancel" }, "Cancel");
		if (clean == 0 || clean == 1) {
			BuildHlsTask builder = new BuildHlsTask(this, clean);
			new TaskDialog(designWindow.getTopLevelFrame(), builder).startLongTask();
		}
	}//run

}//class BuildVsiHlsCommand
