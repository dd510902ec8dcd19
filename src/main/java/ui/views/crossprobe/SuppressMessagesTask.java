/*
 * Long task behind the suppress-by-ID item. runTask makes the panel's project current and marks
 * the panel's command active. It then adds one suppress rule for each suppressible selected
 * message, keyed by display id with an empty text list. endTask clears the active flag. Progress
 * is indeterminate and the task reports it can't be cancelled.
 */
package ui.views.crossprobe;

import java.util.ArrayList;

import ui.frmwork.Task;
import ui.frmwork.debug.Message;
import ui.frmwork.debug.MessageManager;
import ui.cmd.ProjectCommands;

class SuppressMessagesTask implements Task
{
    final MessagePopupMenu menu;

    SuppressMessagesTask(MessagePopupMenu menu)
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
            // Messages that cannot be suppressed are skipped one by one, so a mixed selection
            // still suppresses the rest.
            if (!message.canSuppress()) {
                continue;
            }

            MessageManager.addSuppressRule(message.getDisplayId(), new ArrayList(), false, true, true);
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
