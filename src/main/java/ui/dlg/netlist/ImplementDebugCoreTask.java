/*
 * Runs debug-core implementation for the owner's project and design as a background task, then
 * starts a netlist export in a new task dialog if that succeeded. Success needs two checks: the
 * task status must not be FAILED and the netlist status must not report failure. The module and
 * core names are kept only to hand to the export task.
 */
package ui.dlg.netlist;

import java.awt.Dialog;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.common.TaskStatus;
import ui.cmd.DebugCommands;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class ImplementDebugCoreTask extends BackgroundTask {
    private String moduleName;
    private String coreName;
    private Dialog dialog;

    ImplementDebugCoreTask(NetlistExportDialog owner, Dialog parent, String moduleName,
            String coreName) {
        this.owner = owner;
        this.moduleName = moduleName;
        this.coreName = coreName;
        this.dialog = parent;
    }

    @Override
    public String getTaskTitle() {
        return "Implement Debug Core";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Implementing debug core...";
    }

    @Override
    public void runTask() {
        DebugCommands cmd = new DebugCommands();
        cmd.implementDebugCore(owner.m_project, owner.view.getDesign());
    }

    @Override
    public void endTask(int status) {
        // A FAILED task status ends here with no message and no cancel; only a failed netlist
        // status below reports an error.
        if (status != TaskStatus.FAILED) {
            if (!owner.m_project.getStatus(owner.view.getNetlist()).isFailed()) {
                // The export dialog is opened later on the Swing event thread, with the parent
                // dialog as its owner.
                SwingUtilities.invokeLater(() -> {
                    NetlistExportTask task = new NetlistExportTask(owner, moduleName, coreName);
                    TaskDialog dlg = new TaskDialog(dialog, task);
                    dlg.startLongTask();
                });
            } else {
                MessageDialogs.showError(owner, "Implement Debug Cores failed. Please check Tcl Console for details.",
                        "Implement Debug Cores", JOptionPane.ERROR_MESSAGE);
                // Calls the owner's cancel handling after the error; no export task is created on
                // this path.
                owner.onCancel();
            }
        }
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }

    final NetlistExportDialog owner;
}
