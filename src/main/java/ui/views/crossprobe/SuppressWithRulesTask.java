/*
 * Long task behind Suppress this Message. For each suppressible selected message it adds a
 * suppress rule that carries the message text, trimmed and with trailing newlines stripped, as a
 * one-element list. The panel's project is made current and its command flag is set for the run,
 * and endTask clears the flag. Progress is indeterminate and the task can't be cancelled.
 */
package ui.views.crossprobe;

import java.util.ArrayList;
import java.util.Arrays;

import ui.frmwork.Task;
import ui.frmwork.debug.Message;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.Status;
import ui.cmd.ProjectCommands;
import ui.utils.Strings;

class SuppressWithRulesTask implements Task
{
    final MessagePopupMenu menu;

    SuppressWithRulesTask(MessagePopupMenu menu)
    {
        this.menu = menu;
    }

    public String getTaskTitle()
    {
        return "Message Suppression";
    }

    public String getTaskInitialMessage()
    {
        return menu.selectedMessages.size() == 1 ? "Suppressing message..." : "Suppressing messages...";
    }

    public boolean canCancelTask()
    {
        return false;
    }

    public void runTask()
    {
        ProjectCommands.setCurrentProject(menu.panel.m_planAheadTab.getProject());

        menu.panel.setCommandActive(true);
        for (Message message : (ArrayList<Message>) menu.selectedMessages) {
            if (!message.canSuppress()) {
                continue;
            }

            // Messages with status Status.STATUS pass an empty id, while the rest pass their
            // display id. Wrapping Arrays.asList in an ArrayList yields a resizable list instead
            // of the fixed-size view.
            MessageManager.addSuppressRule((message.getStatus().equals(Status.STATUS) ? "" : message.getDisplayId()),
                    new ArrayList(Arrays.asList(Strings.stripTrailingNewLines(message.getMessage().trim()))), true, true, true);
        }
    }

    public void endTask(int i)
    {
        menu.panel.setCommandActive(false);
    }

    public boolean isIndeterminate()
    {
        return true;
    }

    public boolean showProgressBarImmediately()
    {
        return false;
    }
}
