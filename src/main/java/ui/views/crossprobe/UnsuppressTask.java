/*
 * Long task started once confirmRuleRemoval accepts. While the panel's command flag is set, it has
 * the menu delete the applicable suppression rules of each selected message flagged suppressed.
 * endTask clears the flag. Progress is indeterminate and the task can't be cancelled.
 */
package ui.views.crossprobe;

import java.util.ArrayList;

import ui.frmwork.Task;
import ui.frmwork.debug.Message;

class UnsuppressTask implements Task
{
    final MessagePopupMenu menu;

    UnsuppressTask(MessagePopupMenu menu)
    {
        this.menu = menu;
    }

    public String getTaskTitle()
    {
        return "Unsuppress";
    }

    public String getTaskInitialMessage()
    {
        return menu.selectedMessages.size() == 1 ? "Unsuppressing Message" : "Unsuppressing Messages";
    }

    public boolean canCancelTask()
    {
        return false;
    }

    public void runTask()
    {
        menu.panel.setCommandActive(true);
        for (Message message : (ArrayList<Message>) menu.selectedMessages) {
            // Selected messages that aren't suppressed are left untouched.
            if (message.isSuppressed()) {
                menu.removeSuppressionRules(message);
            }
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
