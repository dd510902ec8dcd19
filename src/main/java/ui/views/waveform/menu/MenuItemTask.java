/*
 * Wraps one menu command as a Task so that TaskDialog can run it behind an indeterminate progress
 * bar. The dialog shows the long-task message as both its title and its first message. The task
 * cannot be cancelled. runTask sends the same command and argument as the direct path in
 * MenuItemActionListener: the check state for check-box items and an empty string otherwise.
 */
package ui.views.waveform.menu;

import javax.swing.JMenuItem;

import ui.actions.ResourceCheckBoxMenuItem;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;

class MenuItemTask implements Task {
    final MenuItemActionListener parentListener;
    final String title;
    final JMenuItem menuItem;
    final WVMenu$WVMenuItemMessage message;

    MenuItemTask(MenuItemActionListener parent, String title, JMenuItem menuItem, WVMenu$WVMenuItemMessage message) {
        this.parentListener = parent;
        this.title = title;
        this.menuItem = menuItem;
        this.message = message;
    }//end constructor

    @Override
    public String getTaskTitle() {
        return title;
    }//end getTaskTitle

    @Override
    public String getTaskInitialMessage() {
        return title;
    }//end getTaskInitialMessage

    @Override
    public boolean canCancelTask() {
        return false;
    }//end canCancelTask

    @Override
    public void runTask() throws CommandFailedException {

        if (menuItem instanceof ResourceCheckBoxMenuItem) {
            // isSelected is read when the task runs, after the click has already toggled the check
            // box.
            parentListener.menuBuilder.view.m_executive.executeMenuItem(message.getMenuid(), Boolean.toString(menuItem.isSelected()));
        } else {
            parentListener.menuBuilder.view.m_executive.executeMenuItem(message.getMenuid(), "");
        }
    }//end runTask

    @Override
    public void endTask(int tStatus) {

    }//end endTask

    @Override
    public boolean isIndeterminate() {
        return (true);
    }//end isIndeterminate

    @Override
    public boolean showProgressBarImmediately() {
        return (true);
    }//end showProgressBarImmediately

}//end MenuItemTask
