/*
 * Action for menu entries whose feature is not available: it queues an information message, titled
 * Tracker, saying the feature is in development.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.HSystem;

class FeatureInDevListener implements ActionListener
{
    final TrackerFrame owner;

    FeatureInDevListener(TrackerFrame a_owner)
    {
        owner = a_owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        SwingUtilities.invokeLater(() -> HSystem.showInfoMessage("Feature in Development.", "Tracker"));
    }
}
