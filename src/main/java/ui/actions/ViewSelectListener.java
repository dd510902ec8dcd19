/*
 * Uses the event's action command as a dashboard key and looks it up through the project
 * workspace, cast to DashboardManager. It shows the dashboard if one is found; an unknown key does
 * nothing.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.hwdashboard.HardwareDashboard;
import ui.views.project.DashboardManager;

class ViewSelectListener implements ActionListener {
    final ObjectPopupMenuBuilder owner;

    ViewSelectListener(ObjectPopupMenuBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        String key = evt.getActionCommand();
        HardwareDashboard sv = ((DashboardManager)this.owner.wp.getProjectWorkspace()).findDashboard(key);
        if (sv != null) {
            this.owner.wp.getProjectWorkspace().showView(sv);
        }

    }
}
