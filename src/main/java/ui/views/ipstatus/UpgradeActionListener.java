package ui.views.ipstatus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

/**
 * Handles the upgrade button. It does nothing while a long task runs and asks for confirmation
 * while synthesis or implementation runs. Otherwise it calls performUpgrade on the status table.
 */
class UpgradeActionListener implements ActionListener {

    final IpStatusSectionPanel panel;

    UpgradeActionListener(IpStatusSectionPanel panel) { super(); this.panel = panel;}

    @Override
    public void actionPerformed(ActionEvent e) {
        if (HSystem.checkLongTaskRunning(panel)) {
            return;
        }
        if (panel.getPlanAheadTab().getProject().isCurrentRunning() || panel.getPlanAheadTab().getProject().isImplementationRunning()) {
            // The message names synthesis when isCurrentRunning is true and implementation
            // otherwise.
            String message = (panel.getPlanAheadTab().getProject().isCurrentRunning() ? "Synthesis " : "Implementation ") + "is running. Regenerating your IP can cause files on disk to be out of sync with your design. Are you sure you want to upgrade?";
            int ignore = MessageDialogs.showTypedOptionDialog(panel, message , "Confirm Upgrade", JOptionPane.YES_NO_OPTION);
            // Only a No answer cancels; any other dialog result goes on to the upgrade.
            if (ignore == JOptionPane.NO_OPTION)
                return;
        }
        panel.statusTable.performUpgrade();
    }
}
