/*
 * Computes statistics for the dialog's current instance, from the netlist that contains it and the
 * dialog's floorplan, into the dialog's statistics field; a null instance leaves that field
 * unchanged.
 */
package ui.dlg.netlist;

import ui.data.Netlist;

class ReloadNetlistRunnable implements Runnable {
    ReloadNetlistRunnable(InstancePropertiesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.instance != null) {
            Netlist netlist = dialog.m_project.findNetlistForElem(dialog.instance);
            dialog.statistics = netlist.getInstanceStats(dialog.getFloorplan(), dialog.instance);
        }
    }

    final InstancePropertiesDialog dialog;
}
