/*
 * Opens the application log file in the workspace under a title made of the application name
 * followed by " Log".
 */
package ui.views.files;

import java.io.File;

import ui.PABaseTab;
import ui.utils.HSystem;
import ui.views.commands.TabCommand;

public class ViewLogFileCommand extends TabCommand {

	public static String getName() {
		return HSystem.getAppName() + " Log";
	}

	public ViewLogFileCommand(PABaseTab tab) {
		super(tab);
	}

	@Override
	protected boolean canRun() {
		try {
			// Called only to see whether the log path can be resolved, and any exception disables
			// the command before the project test is made.
			HSystem.getLogFilePath();
		} catch (Exception e) {
			return false;
		}
		return tab.hasProject();
	}

	@Override
	public boolean requiresTcl() {
		return false;
	}

	@Override
	protected void run() {
		String logfile = HSystem.getLogFilePath();
		File f = new File(logfile);
		tab.getWorkspace().openFileWithTitle(f, getName());
	}

	@Override
	public String getHandlerName() {
		return "ViewLogFile";
	}
}
