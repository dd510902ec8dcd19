/*
 * Installs handlers for the Frank commands on a tab, but only while the system is in Frank mode.
 */
package ui.frank.commands;

import ui.frank.explorer.FrankExplorerCommand;
import ui.report.command.OpenResultsFileCommand;
import ui.report.command.ProfileTargetCommand;
import ui.utils.HSystem;
import ui.views.BaseTab;
import ui.views.ViewContext;

public class FrankCommands {
    public static void addFrankCommands(BaseTab tab) {
        if (!HSystem.isFrankMode()) {
            return;
        }
        tab.putCommand(FrankCommand.OPEN_RESULTS_FILE, new OpenResultsFileCommand(tab));
        tab.putCommand(FrankCommand.PROFILE_TARGET, new ProfileTargetCommand(tab));
        // The explorer window command needs a ViewContext, so other tabs get only the results-file
        // and profile commands.
        if (tab instanceof ViewContext) {
            tab.putCommand(FrankCommand.FRANK_EXPLORER_WINDOW, new FrankExplorerCommand((ViewContext) tab));
        }
    }
}
