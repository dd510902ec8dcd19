/*
 * Saves pending project changes through UnsavedChangesGuard. It is never shown, and it can run
 * only when the project is not busy, m_project is non-null and the guard reports unsaved changes.
 */
package ui.views.projectcommands;

import ui.PABaseTab;
import ui.views.commands.TabCommand;
import ui.views.save.UnsavedChangesGuard;

public class SaveProjectCommand extends TabCommand {

    public SaveProjectCommand(PABaseTab tab) {
        super(tab);
    }

    @Override
    public boolean canRun() {
        return
            !isProjectBusy() &&
            (m_project != null) &&
            (new UnsavedChangesGuard(tab.getPlanAheadTab())).hasUnsavedChanges();
    }

    @Override
    public boolean canShow() { return false; }

    @Override
    public void run() {
        // The save-all prompt appears only when checkReadOnlyProject returns true.
        if (tab.checkReadOnlyProject()) {
            new UnsavedChangesGuard(tab.getPlanAheadTab()).promptSaveAll();
        }
    }

    @Override
    public String getHandlerName() {
        return "SaveProject";
    }
}
