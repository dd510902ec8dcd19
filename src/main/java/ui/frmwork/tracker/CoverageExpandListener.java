/*
 * Calls expandAll on the owner's coverageTreeTable at event time. That is the same table
 * ExpandAllListener acts on, so either button gives the same result.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Expands every row of the coverage tree table (coverage tool bar).
 */
class CoverageExpandListener implements ActionListener
{
    final TrackerFrame owner;

    CoverageExpandListener(TrackerFrame a_owner)
    {
        owner = a_owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.coverageTreeTable.expandAll();
    }
}
