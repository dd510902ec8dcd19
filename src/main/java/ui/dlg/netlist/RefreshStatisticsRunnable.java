/*
 * Rebuilds the netlist statistics panel from the owner's stored statistics, but only when the
 * netlist it was created for is still the selected one.
 */
package ui.dlg.netlist;

import ui.data.Netlist;

class RefreshStatisticsRunnable implements Runnable {
    RefreshStatisticsRunnable(NetlistPropertiesDialog owner, Netlist netlist1) {
        this.owner = owner;
        netlist = netlist1;
    }

    @Override
    public void run() { // now refresh the statistics
        if (!netlist.equals(owner.selected)) // not the target anymore => leave
        {
            return;
        }
        owner.statisticsPanel.removeAll();
        owner.refreshStatistics(owner.statistics);
        // Components were removed and added, so revalidate redoes the layout and repaint redraws
        // the panel.
        owner.statisticsPanel.revalidate();
        owner.statisticsPanel.repaint();
    }

    final Netlist netlist;
    final NetlistPropertiesDialog owner;
}
