/*
 * Opens the settings UI for the current view. When HSystem reports merged settings, it drives the
 * ToolsSettingsAction found under WorkspaceCommand.SETTINGS and tries to bring its dialog to the
 * fonts-and-colors page. Otherwise it prepares and shows a HostSettingsDialog.
 */
package ui.views.commands;

import ui.dlg.options.HostSettingsDialog;
import ui.dlg.settings.FontsAndColorsPage;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.WorkspaceCommand;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class SettingsAction extends ViewCommand  {
    
    public SettingsAction(ViewContext2 tab) {
        super(tab);
    }
    public String getHandlerName() { 
        // The handler name is this class's fully qualified name, so each subclass gets its own.
        return getClass().getName();
    }
    protected boolean canRun() {
        return true;
    }
    protected void run() {
        if (HSystem.showMergedSettings()) {
            // The found command is cast to ToolsSettingsAction. A null result, or a command that
            // cannot run, skips everything below.
            ToolsSettingsAction settingsAction = (ToolsSettingsAction)getPlanAheadTab().findCommand(WorkspaceCommand.SETTINGS);
            if (settingsAction != null && settingsAction.canRunCommand()) {
                // In regression mode the dialog is fetched with true and made non-modal before it
                // is shown, instead of running the command.
                if (HSystem.isRegressionMode()) {
                    SettingsDialog dialog = settingsAction.getSettingsDialog(true);
                    dialog.setModal(false);
                    dialog.showDialog();                    
                } else {
                    settingsAction.runCommand();
                }
                // On both paths the dialog is fetched with false. The fonts-and-colors page is
                // revealed only when that dialog exists and is visible.
                SettingsDialog dialog = settingsAction.getSettingsDialog(false);
                if (dialog!=null && dialog.isVisible()) {
                    dialog.revealPage((FontsAndColorsPage)dialog.findPageByName(FontsAndColorsPage.getBreadcrumb()));
                }
            }
        }else {
            HostSettingsDialog dialog = new HostSettingsDialog(getProjectTab().getTopLevelFrame());
            // prepare runs before showDialog.
            dialog.prepare();
            dialog.showDialog();
        }
    }
}
