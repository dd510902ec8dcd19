/*
 * Collapses every gadget registered with the dashboard panel's gadget manager when the
 * collapse-all toolbar button fires; each registered gadget must be a ProjectDashboardGadget,
 * because the loop casts each one.
 */
package ui.views.dashboard;

import com.jidesoft.dashboard.GadgetManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CollapseAllAction implements ActionListener {
    final DashboardPanel panel;

    CollapseAllAction(DashboardPanel dashboardPanel) {
        panel = dashboardPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        GadgetManager mgr = panel.gadgetManager;
        String[] gadgets = mgr.getGadgets();
        for (String gadgetName : gadgets) {
            ((ProjectDashboardGadget) mgr.getGadget(gadgetName)).setCollapsed(true);
        }
    }
}
