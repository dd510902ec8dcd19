/*
 * Listener that empties the recent project list of the Plan Ahead tab it was given. The tab is
 * fixed when the listener is made, not looked up through the window on each click.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.save.PlanAheadTab;

/**
 * Clear the recently opened project list.
 */
class ParametersMap implements ActionListener {

    /** Tab whose recent-project list is cleared. */
    final PlanAheadTab target;

    /** Main tool bar manager. */
    final MainToolbarMgr toolbarMgr;

    ParametersMap(final MainToolbarMgr mgr,
                  final PlanAheadTab tab)
        {
        this.toolbarMgr = mgr;
        this.target     = tab;
        }

    public void actionPerformed(final ActionEvent event) {
        target.clearRecentProjects();
        }
}
