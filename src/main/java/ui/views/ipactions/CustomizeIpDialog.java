/*
 * Task dialog for the memory interface wizard task. Its cancel action only posts a "Cancelling"
 * status message; the task itself is reached through the callback the handler registers with
 * setCancelCallback.
 */
package ui.views.ipactions;

import java.awt.Component;

import ui.CommandsProcessor;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;

final class CustomizeIpDialog extends TaskDialog
{
    final CustomizeIpHandler handler;

    CustomizeIpDialog(CustomizeIpHandler handler, Component parent, Task task)
    {
        super(parent, task);
        this.handler = handler;
    }

    public void onCancel()
    {
        CommandsProcessor.getTaskStatus().changeStatus("Cancelling please wait...");
    }
}
