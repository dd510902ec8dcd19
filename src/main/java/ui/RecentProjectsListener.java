/*
 * Refreshes the recent projects list when a framework event of type 245 arrives whose payload,
 * cast to String, equals "NUM_RECENT_PROJECTS"; every other event is ignored.
 */
package ui;

import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;

class RecentProjectsListener implements FrameworkEventListener {
    final PARecentProjectsMgr manager;

    RecentProjectsListener(PARecentProjectsMgr manager) {
        this.manager = manager;
    }

    public void handleEvent(FrameworkEvent e) {
        if (e.getType() == 245) {
            if (((String) e.getObject()).equals("NUM_RECENT_PROJECTS")) {
                manager.updateRecentProjects();
            }
        }
    }
}
