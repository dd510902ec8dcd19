/*
 * Opens a netlist export dialog that is created on first use and reused afterwards.
 */
package ui.views.export;

import ui.dlg.common.BaseDialogUtils;
import ui.dlg.netlist.NetlistExportDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Launch the Export Netlist Dialog.
 */
public class ExportNetlistCmd extends ViewCommand {

    private NetlistExportDialog dialog;

    public ExportNetlistCmd(ViewContext2 model) {
        super(model);
    }

    @Override
    protected boolean canRun() {
        // Enabled when either a netlist or a loaded design is present, yet shown only for a loaded
        // netlist. With a loaded design alone, the command is enabled but hidden.
        return m_workspace.getDesign().isNetlistLoaded() ||
            m_workspace.getDesign().isLoaded();
    }

    @Override
    public boolean canShow() {
        return m_workspace.getDesign().isNetlistLoaded();
    }

    @Override
    protected void run() {
        if (!BaseDialogUtils.isNotNull(dialog)) {
            dialog = new NetlistExportDialog(m_workspace);
        }
        dialog.showDialog();
    }

    @Override
    public String getHandlerName() { return "ExportNetlist"; }
}
