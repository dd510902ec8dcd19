/*
 * Long task behind the suppress-by-severity item. It gathers the distinct severities of the
 * suppressible selected messages, then adds one severity suppress rule for each. The panel's
 * command is marked active during the run, and endTask clears it. Progress is indeterminate and
 * the task can't be cancelled.
 */
package ui.views.crossprobe;

import java.util.ArrayList;

import ui.frmwork.Task;
import ui.frmwork.debug.Message;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.Status;
import ui.cmd.ProjectCommands;

class SuppressSeveritiesTask implements Task
{
    final MessagePopupMenu menu;

    SuppressSeveritiesTask(MessagePopupMenu menu)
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

        // Distinct severities, in first-seen order. For example, messages with severities A, B, A
        // give the list [A, B], so two rules are added.
        ArrayList list = new ArrayList();
        for (Message message : (ArrayList<Message>) menu.selectedMessages) {
            if (!message.canSuppress()) {
                continue;
            }

            Status severity = message.getSeverity();
            if (!list.contains(severity)) {
                list.add(severity);
            }
        }

        menu.panel.setCommandActive(true);
        for (Status severity : (ArrayList<Status>) list) {
            MessageManager.addSuppressRuleForSeverity(severity);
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
