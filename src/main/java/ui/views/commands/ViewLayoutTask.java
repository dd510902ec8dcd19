/*
 * Task wrapper that applies the owning command's layout. Its title and initial message are both
 * the layout name, and it cannot be cancelled.
 */
package ui.views.commands;

import ui.frmwork.Task;

class ViewLayoutTask implements Task
{
    final ViewLayoutCmd owner;
    ViewLayoutTask(ViewLayoutCmd owner) { this.owner = owner; }

    @Override
    public String getTaskTitle() { return owner.m_layoutName; }

    @Override
    public String getTaskInitialMessage() { return owner.m_layoutName; }

    @Override
    public boolean canCancelTask() { return false; }

    @Override
    public void runTask() { owner.applyLayout(); }

    /**
     * Nothing needs cleaning up after applyLayout.
     */
    @Override
    public void endTask(int status) { }

    @Override
    public boolean isIndeterminate() { return true; }

    @Override
    public boolean showProgressBarImmediately() { return false; }

}
