/*
 * Calls expandAll on the owner's coverageTreeTable each time it fires. The field is read per
 * event, so it must be set before the first click.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Expands every row of the coverage tree table (button beside the coverage panel).
 */
class ExpandAllListener implements ActionListener
{
    final TrackerFrame owner;

    ExpandAllListener(TrackerFrame a_owner)
    {
        owner = a_owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.coverageTreeTable.expandAll();
    }
}
