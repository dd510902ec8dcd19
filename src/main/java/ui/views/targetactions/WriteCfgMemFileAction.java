/*
 * Opens the configuration-memory file dialog and, when it is confirmed with a command string that
 * Strings.isValid accepts, runs that string through a WriteCfgMemFileTask under a TaskDialog. The
 * dialog is created once against the active project tab and then reused, with its part refreshed
 * on later runs. It is visible only with the project setting, a project or debug tab and an
 * unlocked project, outside lite and system-view modes.
 */
package ui.views.targetactions;

import ui.MainWindow;
import ui.PABaseTab;
import ui.PlanAhead;
import ui.dlg.common.TaskDialog;
import ui.dlg.efuse.KeyEntryPanel;
import ui.data.common.ProjectSettings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.commands.TabCommand;

public class WriteCfgMemFileAction extends TabCommand {

	KeyEntryPanel writeCfgDialog;

	///////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	///////////////////////////////////////////////////////////////////////////////

	public WriteCfgMemFileAction(final PABaseTab tab) {
		super(tab);
	}

	@Override
	public boolean canRun() {
		return canShowCommand();
	}

	@Override
	public boolean canShow() {
		if (HSystem.isVivadoLiteMode() || HSystem.isSystemViewMode()) {
			return false;
		}
		return ProjectSettings.isWriteConfigMemFiles() && isProjectOrDebugTab() && !isProjectLocked();
	}

	/**
	 * Prefers the active main window's active project tab, and falls back to this command's own
	 * tab only when no main window is active; the task also uses this method.
	 */
	ViewContext2 findActiveProjectTab() {
		MainWindow mainWindow = PlanAhead.sharedInstance().getActiveMainWindow();
		if (mainWindow != null) {
			return mainWindow.getActiveProjectTab();
		}
		return getProjectTab();
	}

    /**
     * True for an open project that is not busy; otherwise true only when the active tab is a
     * program-and-debug tab.
     */
    private boolean isProjectOrDebugTab() {
        if (!isProjectBusy() && m_project != null) // project open, but not busy
            return true;
        if (m_mainWindow.getActiveTab().isProgramDebug())
            return true;
        return false;
    }

	@Override
	public void run() {
		if (writeCfgDialog == null) {
			writeCfgDialog = new KeyEntryPanel(findActiveProjectTab());
		} else {
			writeCfgDialog.refreshPart();
		}
		writeCfgDialog.showDialog();
		if (writeCfgDialog.isOK()) {
			String cmdArgs = writeCfgDialog.getCommand();
			// Only run when the dialog produced a command
			if (Strings.isValid(cmdArgs)) {
			    WriteCfgMemFileTask task = new WriteCfgMemFileTask(this, cmdArgs);
			    TaskDialog taskDialog = new TaskDialog(m_mainWindow, task);
				taskDialog.startLongTask();
			}
		}
	}

	@Override
	public String getHandlerName() {
		return "WriteCfgMemFile";
	}

} // end class WriteCfgMemFileAction
