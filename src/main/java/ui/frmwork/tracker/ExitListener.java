/*
 * Menu action that queues the tracker frame's exit on the Swing event thread rather than running
 * it inside the current event.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ExitListener implements ActionListener
{
    final TrackerFrame owner;

    ExitListener(TrackerFrame a_owner)
    {
        owner = a_owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        SwingUtilities.invokeLater(() -> owner.exit());
    }
}
