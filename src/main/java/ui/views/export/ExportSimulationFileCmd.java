/*
 * Opens a simulation export dialog, created on first use and reused. It is available when the
 * project settings enable simulation export and the program is not in lab-tools-standalone mode.
 */
package ui.views.export;

import ui.data.common.ProjectSettings;
import ui.dlg.export.ExportSimulationDialog;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.dlg.common.BaseDialogUtils;

/**
 * A GUI wrapper around  ExportSimulationDialog
 */
public class ExportSimulationFileCmd extends ViewCommand {
    private ExportSimulationDialog dialog;

    public ExportSimulationFileCmd(ViewContext2 vm) {
        super(vm);
    }

    @Override
    public boolean canRun()  {
        // Lab-tools-standalone mode disables the command before the project setting is consulted;
        // canShow repeats the same two checks to hide it.
        if (HSystem.isLabtoolsStandaloneMode())
            return false;
        return ProjectSettings.isEnableExportSimulation();
    }


    @Override
    public boolean canShow() {
        if (HSystem.isLabtoolsStandaloneMode())
            return false;
        return ProjectSettings.isEnableExportSimulation();
    }

    @Override
    protected void run() {
        if (!BaseDialogUtils.isNotNull(dialog)) {
           dialog = new ExportSimulationDialog(m_mainWindow, m_workspace);
        }
        dialog.showDialog();
    }

    @Override
    public String getHandlerName() { return "ExportSimulationFile"; }
}
