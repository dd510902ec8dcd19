/*
 * Opens the IBIS export dialog, created once and reused, when the design is non-empty and its
 * device architecture is one that IbisOptions supports.
 */
package ui.views.export;

import ui.data.device.Arch;
import ui.data.ibis.IbisOptions;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.export.ExportIbisDialog;
import ui.project.Design;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ExportIbisModelCmd extends ViewCommand {

    private ExportIbisDialog dialog;

    public ExportIbisModelCmd(ViewContext2 vm) {
        super(vm);
    }

    @Override
    public String getHandlerName() {
        // Unlike the fixed handler names elsewhere, this uses the fully qualified class name, so
        // renaming or moving the class changes the handler name.
        return this.getClass().getName();
    }

    @Override
    public boolean canShow() {
        return isValid();
    }

    @Override
    protected boolean canRun() {
        return isValid();
    }

    @Override
    protected void run() {
        if (!BaseDialogUtils.isNotNull(dialog)) {
            dialog = new ExportIbisDialog(m_mainWindow, m_viewContext);
        }
        dialog.showDialog();
    }

    /**
     * Both canShow and canRun use this one test, so the command is either visible and enabled or
     * neither.
     */
    private boolean isValid() {
        Design design = m_workspace.getDesign();
        Arch arch = design.getDeviceSpec();
        return !design.isEmpty() && IbisOptions.supportsArch(arch);
    }
}
