/*
 * One instance is made per recent project and ties one project file name to the tab that opens it.
 * actionPerformed hands that name to openProjectWithCheck.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.save.PlanAheadTab;

/**
 * Opens one recent project from the toolbar's Open drop-down.
 */
class RecentProjectListener implements ActionListener {

    /** Project file to open. */
    final String projectName;

    /** Tab that performs the open. */
    final PlanAheadTab target;

    /** Main tool bar manager. */
    final MainToolbarMgr toolbarMgr;

    RecentProjectListener(final MainToolbarMgr mgr,
                          final PlanAheadTab tab,
                          final String project)
        {
        this.toolbarMgr  = mgr;
        this.target      = tab;
        this.projectName = project;
        }

    public void actionPerformed(final ActionEvent event) {
        // Uses the name fixed at construction, so this listener opens the same project every time
        // it fires.
        target.openProjectWithCheck(projectName);
        }
    }
