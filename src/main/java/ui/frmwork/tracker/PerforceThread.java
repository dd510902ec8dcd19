/*
 * On its own thread, replaces the owner's list of changes with what HUtils returns. The field is
 * assigned without locking, so join the thread before reading it.
 */
package ui.frmwork.tracker;

import ui.utils.HUtils;

/**
 * Background thread that collects the recent changelists, one list of strings per change, into
 * the owner's perforcePaths.
 */
class PerforceThread extends Thread
{
    final TrackerFrame owner;

    PerforceThread(TrackerFrame a_owner, String a_name)
    {
        super(a_name);
        owner = a_owner;
    }

    @Override
    public void run()
    {
        owner.perforcePaths = HUtils.getAllRecentPerforceChanges();
    }
}
