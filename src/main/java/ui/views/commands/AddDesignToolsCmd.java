/*
 * Starts the add-design-tools flow by running a LaunchInstallerTask inside a TaskDialog built on
 * the tab's main window. The command is hidden in labtools standalone mode and is otherwise always
 * runnable. The callback may be null.
 */
package ui.views.commands;

import ui.PABaseTab;
import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;

/**
 * Runs a LaunchInstallerTask to add design tools
 *
 */
public class AddDesignToolsCmd extends TabCommand {
	Runnable callback;

	public AddDesignToolsCmd(PABaseTab tab) {
		this(tab,null);
	}
	
	public AddDesignToolsCmd(PABaseTab tab, Runnable callback) {
		super(tab);
		this.callback = callback;
	}

	@Override
	protected void run() {
		LaunchInstallerTask task = new LaunchInstallerTask(this);
		TaskDialog dlg = new TaskDialog(tab.getMainWindow(), task);
		dlg.startLongTask();
	}

	@Override
	protected boolean canRun() {
		return true;
	}

	@Override
	public boolean canShow() {
		return !HSystem.isLabtoolsStandaloneMode();
	}

	@Override
	public String getHandlerName() {
		return "AddDesignTools";
	}
}
