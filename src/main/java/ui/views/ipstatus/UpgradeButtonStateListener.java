package ui.views.ipstatus;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import ui.utils.HSystem;

/**
* Monitors changes to the IP Status table. If there are upgradable IPs then
* the "Upgrade Selected" button is enabled.
* 
*/
class UpgradeButtonStateListener implements TableModelListener {

    final IpStatusSectionPanel panel;

    UpgradeButtonStateListener(IpStatusSectionPanel panel) { super(); this.panel = panel;}

    @Override
    public void tableChanged(TableModelEvent e) {
        // Null until createContent has built the button.
        if (panel.upgradeButton != null) {
            boolean enableBtn = false;

            // The button is disabled by default to ensure that it is deactivated properly when 
            // the tree has been emptied
            if (panel.getPlanAheadTab().getProject().isUpgradeAllowed()) {
                if (HSystem.isBdSelectiveUpgrade()) {
                    enableBtn = panel.statusTable.hasUpgradeSelected() || panel.statusTable.hasUpgradeable(); // If selective (re-gen) upgrade then also enable if there are IP's that are upgradeable once they are (re-gen) upgraded)
                } else {
                    enableBtn = panel.statusTable.hasUpgradeSelected(); // For non-BD viz, no selective upgrade, so only enable if there are IP's that will be upgraded
                }
            }
            panel.upgradeButton.setEnabled(enableBtn);
        }
    }
}
