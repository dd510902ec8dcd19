/*
 * Deferred action that switches the owning command's tab to its view task.
 */
package ui.views.commands;

class ViewTaskRunnable implements Runnable
{
    final ViewTaskCmd owner;

    ViewTaskRunnable(ViewTaskCmd owner) { this.owner = owner; }

    @Override
    public void run() { owner.m_planAheadTab.switchToTask(owner.viewTask); }
}
