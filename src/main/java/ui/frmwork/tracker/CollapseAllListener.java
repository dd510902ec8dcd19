/*
 * Forwards each action event to collapseAll on the owner's coverageTreeTable. The field is read
 * when the event arrives, so the table must exist before the button is first pressed.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Collapses every row of the coverage tree table (button beside the coverage panel).
 */
class CollapseAllListener implements ActionListener
{
    final TrackerFrame owner;

    CollapseAllListener(TrackerFrame a_owner)
    {
        owner = a_owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.coverageTreeTable.collapseAll();
    }
}
