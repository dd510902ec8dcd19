/*
 * Menu action that queues the tracker frame's startProcessing on the Swing event thread, so a
 * refresh runs after the current event finishes.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class RefreshListener implements ActionListener
{
    final TrackerFrame owner;

    RefreshListener(TrackerFrame a_owner)
    {
        owner = a_owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        SwingUtilities.invokeLater(() -> owner.startProcessing());
    }
}
