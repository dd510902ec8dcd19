/*
 * Opens the application journal file in the workspace, titled with the application name followed
 * by " Journal". The command is enabled only when the tab has a project.
 */
package ui.views.files;

import java.io.File;

import ui.PABaseTab;
import ui.utils.HSystem;
import ui.views.commands.TabCommand;

public class ViewJournalFileCommand extends TabCommand {

	public static String getName() {
		return HSystem.getAppName() + " Journal";
	}

	public ViewJournalFileCommand(PABaseTab tab) {
		super(tab);
	}

	@Override
	protected boolean canRun() {
		return tab.hasProject();
	}

	@Override
	public boolean requiresTcl() {
		return false;
	}

	@Override
	protected void run() {
		String journalFile = HSystem.getJournalFilePath();
		File f = new File(journalFile);
		tab.getWorkspace().openFileWithTitle(f, getName());
	}

	@Override
	public String getHandlerName() {
		return "ViewJournalFile";
	}
}
