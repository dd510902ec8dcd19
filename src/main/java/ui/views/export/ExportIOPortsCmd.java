/*
 * Opens the I/O ports export dialog for a non-empty design, in any design task except the project
 * manager.
 */
package ui.views.export;

import ui.dlg.export.ExportPortsDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;
import ui.dlg.common.BaseDialogUtils;

public class ExportIOPortsCmd extends ViewCommand {

    /**
     * Created on the first run and kept for later runs, so the same dialog instance, with whatever
     * state it holds, is shown each time.
     */
    private ExportPortsDialog dialog;

    public ExportIOPortsCmd(ViewContext2 model) {
        super(model);
    }

    @Override
    public boolean canRun() { return !m_workspace.getDesign().isEmpty(); }

    @Override
    public boolean canShow() { return !m_workspace.getDesign().isEmpty(); }

    @Override
    public boolean isAvailableFor(DesignTask task) {
        return !task.equals(DesignTask.PROJECT_MANAGER);
    }

    @Override
    protected void run() {
        // A new dialog is built only when BaseDialogUtils.isNotNull rejects the cached field.
        if (!BaseDialogUtils.isNotNull(dialog)) {
            dialog = new ExportPortsDialog(m_mainWindow, m_workspace);
        }
        dialog.showDialog();
    }

    @Override
    public String getHandlerName() { return "ExportIOPorts"; }
}
