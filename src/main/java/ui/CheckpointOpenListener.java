/*
 * Menu action that opens one fixed checkpoint: each click passes the name captured at construction
 * to the tab's openCheckpointWithCheck. Because the name is fixed per instance, each checkpoint
 * entry needs its own listener.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.save.PlanAheadTab;

/**
 * Listener for opening design checkpoint.
 */
class CheckpointOpenListener implements ActionListener {

    /** Checkpoint file to open */
    final String checkpointName;

    /**
     * Tab that performs the open; it is dereferenced with no null check on every click.
     */
    final PlanAheadTab target;

    /** Main tool bar manager. */
    final MainToolbarMgr toolbarMgr;

    CheckpointOpenListener(final MainToolbarMgr mgr,
                           final PlanAheadTab tab,
                           final String checkpoint)
        {
        this.toolbarMgr     = mgr;
        this.target         = tab;
        this.checkpointName = checkpoint;
        }

    public void actionPerformed(final ActionEvent event) {
        target.openCheckpointWithCheck(checkpointName);
        }
    }
