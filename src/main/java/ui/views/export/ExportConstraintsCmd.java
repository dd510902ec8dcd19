/*
 * Opens a fresh ExportConstraintsDialog on the current floorplan. The command is shown and enabled
 * only while the workspace design is not empty.
 */
package ui.views.export;

import ui.dlg.export2.ExportConstraintsDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

/**
 * Exports the constraints file
 */
public class ExportConstraintsCmd extends FloorplanBaseCommand {

    public ExportConstraintsCmd(ViewContext model) {
        super(model);
    }

    @Override
    public boolean canRun() { return !m_workspace.getDesign().isEmpty(); }

    @Override
    public boolean canShow() { return !m_workspace.getDesign().isEmpty(); }

    @Override
    public void run() {
        // A new dialog is built on every run, so no dialog state carries over between exports.
        new ExportConstraintsDialog(m_mainWindow, getFloorplan()).showDialog();
    }

    @Override
    public String getHandlerName() { return "ExportConstraints"; }
}
