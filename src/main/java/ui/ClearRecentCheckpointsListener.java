/*
 * Action that empties the recent-checkpoint list by handing each click to the tab's
 * clearRecentCheckpoints. It keeps no state beyond the two references set at construction.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.save.PlanAheadTab;

/**
 * Clear the recently used checkpoint list.
 */
class ClearRecentCheckpointsListener implements ActionListener {

    /**
     * Tab that owns the list; it is dereferenced with no null check on every click.
     */
    final PlanAheadTab target;

    /** Main tool bar manager. */
    final MainToolbarMgr toolbarMgr;

    ClearRecentCheckpointsListener(final MainToolbarMgr mgr,
                                   final PlanAheadTab tab)
        {
        this.toolbarMgr = mgr;
        this.target     = tab;
        }

    public void actionPerformed(final ActionEvent event) {
        target.clearRecentCheckpoints();
        }

}
