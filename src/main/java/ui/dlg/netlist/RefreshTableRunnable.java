/*
 * Redraws the instance statistics panel, skipping the work when the instance it was made for is no
 * longer the dialog's instance or no statistics have been computed.
 */
package ui.dlg.netlist;

import ui.data.HierInstance;

class RefreshTableRunnable implements Runnable {
    RefreshTableRunnable(InstancePropertiesDialog dialog, HierInstance instance) {
        this.dialog = dialog;
        target = instance;
    }

    @Override
    public void run() {
        if (!target.equals(dialog.instance) || dialog.statistics == null)
            return;
        dialog.statisticsPanel.removeAll();
        dialog.refreshStatistics(dialog.statistics);
        dialog.statisticsPanel.revalidate();
        dialog.statisticsPanel.repaint();
    }

    final HierInstance target;
    final InstancePropertiesDialog dialog;
}
