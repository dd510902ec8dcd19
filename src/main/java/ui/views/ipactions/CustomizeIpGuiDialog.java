/*
 * Task dialog for the IP customize task outside IP GUI start mode. Pressing cancel only updates
 * the shared task status text; cancelling the task goes through the callback registered with
 * setCancelCallback.
 */
package ui.views.ipactions;

import java.awt.Component;

import ui.CommandsProcessor;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;

final class CustomizeIpGuiDialog extends TaskDialog
{
    final CustomizeIpHandler handler;

    CustomizeIpGuiDialog(CustomizeIpHandler handler, Component parent, Task task)
    {
        super(parent, task);
        this.handler = handler;
    }

    public void onCancel()
    {
        CommandsProcessor.getTaskStatus().changeStatus("Cancelling please wait...");
    }
}
