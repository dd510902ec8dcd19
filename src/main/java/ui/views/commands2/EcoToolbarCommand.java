/*
 * Toggles the autohide state of the ECO navigator dock in the tab's docking manager; the command
 * is available only in ECO mode, never in labtools standalone mode, and needs no Tcl.
 */
package ui.views.commands2;

import ui.PABaseTab;
import ui.frmwork.Command;
import ui.utils.HSystem;
import ui.views.ViewType;
import ui.views.commands.TabCommand;
import ui.views.save.DesignTask;

/**
 * Bring up the ECO Toolbar.
 */

public class EcoToolbarCommand extends TabCommand {
    public EcoToolbarCommand(PABaseTab tab) {
        super(tab);
    }

    @Override
    public boolean canRun() {
        // Standalone mode is checked first, so the floorplan tab is not consulted there.
        if (HSystem.isLabtoolsStandaloneMode()) {
            return false;
        }
        return floorplanTab.isEcoMode();
    }

    @Override
    public boolean canShow() {
        return canRun();
    }

    @Override
    public void runCommandForTab(Command command, DesignTask task) {
        super.runCommandForTab(command, task);
    }

    /**
     * Each call flips the state, so running twice returns the navigator to where it was.
     */
    @Override
    public void run() {
        // Toggle show and hide.
        tab.getDockingManager().toggleAutohideState(ViewType.ECO_NAVIGATOR.getName());
    }

    @Override
    public String getHandlerName() {
        return "ToggleECOToolbar";
    }

    @Override
    public boolean requiresTcl() {
        return false;
    }
}
