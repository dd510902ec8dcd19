/*
 * A background task that WriteProbesDialog starts after OK; it writes the debug probes of the
 * view's floorplan to the chosen file using the chosen overwrite flag. It cannot be cancelled and
 * shows indeterminate progress. When it ends, whatever the status, it queues a routing refresh of
 * the view on the Swing event thread.
 */
package ui.dlg.netprobes;

import javax.swing.SwingUtilities;

import ui.cmd.TclCommands;
import ui.frmwork.Task;
import ui.views.fed.util.FedUtils;

class ProbesWriteTask implements Task
{
    final String fileName;
    final boolean overwrite;
    final WriteProbesDialog dialog;

    ProbesWriteTask(WriteProbesDialog dialog, String fileName, boolean overwrite)
    {
        this.dialog = dialog;
        this.fileName = fileName;
        this.overwrite = overwrite;
    }

    @Override
    public String getTaskTitle()
    {
        return "Write Debug Probes";
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Writing debug probes...";
    }

    @Override
    public boolean canCancelTask()
    {
        return false;
    }

    @Override
    public void runTask()
    {
        TclCommands.writeDebugProbes(dialog.view.getFloorplan(), fileName, overwrite);
    }

    @Override
    public void endTask(int status)
    {
        SwingUtilities.invokeLater(() -> FedUtils.updateRouting(dialog.view));
    }

    @Override
    public boolean isIndeterminate()
    {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately()
    {
        return false;
    }

}
