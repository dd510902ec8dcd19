/*
 * Opens the ILA export dialog for the tab's project. The command is always visible and enabled
 * only when the hardware session's wave manager holds at least one wave.
 */
package ui.views.targetactions;

import ui.data.labtools.WaveManager;
import ui.views.PlanAheadTab2;
import ui.views.commands.base.ViewCommand;
import ui.views.hardware.ExportIlaDialog;

public class ExportIlaDataCommand extends ViewCommand {

    private PlanAheadTab2 window;
    /**
     * An empty string means no preset path. setExportPath stores a path, and run hands it to the
     * dialog before showing it.
     */
    private String exportPath = "";

    public ExportIlaDataCommand(PlanAheadTab2 window) {
        super(window);
        this.window = window;
    }

    @Override
    public boolean canRun() {

        WaveManager labData = window.getProject().getHwSessionMgr().getWaveManager();
        // A missing wave manager disables the command instead of failing.
        if (labData != null) {
            return labData.getWaves().size() > 0;
        }
        return false;
    }

    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public void run() {
        ExportIlaDialog dialog = new ExportIlaDialog(window, window.getMainWindow());

        if (exportPath.length() > 0) {
            dialog.setFilePath(exportPath);
        }
        dialog.showDialog();
    }

    public void setExportPath(String path) {
        exportPath = path;
    }

    @Override
    public String getHandlerName() {
        return "ExportILAData";
    }
}
