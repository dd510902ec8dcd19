/*
 * Starts both background scans before rebuilding anything, so the two scans run at the same time.
 * The rebuilds then run on the thread that delivered the action.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Refresh..." tool bar button: rescans the changes and the logged IEs in the background and
 * rebuilds their tabs.
 */
class RefreshListener3 implements ActionListener
{
    final TrackerFrame owner;

    RefreshListener3(TrackerFrame a_owner)
    {
        owner = a_owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.startLoggedIeThread();
        owner.startPerforceThread();
        // Both rebuilds join their thread first.
        owner.rebuildPerforcePanel();
        owner.rebuildLoggedIeTabs();
    }
}
