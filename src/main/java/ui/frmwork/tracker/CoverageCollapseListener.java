/*
 * Acts exactly as CollapseAllListener does, calling collapseAll on the owner's coverageTreeTable
 * at event time, so both buttons collapse one shared table.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Collapses every row of the coverage tree table (coverage tool bar).
 */
class CoverageCollapseListener implements ActionListener
{
    final TrackerFrame owner;

    CoverageCollapseListener(TrackerFrame a_owner)
    {
        owner = a_owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.coverageTreeTable.collapseAll();
    }
}
