/*
 * Refreshes the recent checkpoints list when a framework event of type 245 arrives whose payload,
 * cast to String, equals "NUM_RECENT_CHECKPOINTS"; every other event is ignored.
 */
package ui;

import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;

class RecentCheckpointsListener implements FrameworkEventListener {
    final PARecentCheckpointsMgr manager;

    RecentCheckpointsListener(PARecentCheckpointsMgr manager) {
        this.manager = manager;
    }

    public void handleEvent(FrameworkEvent e) {
        if (e.getType() == 245) {
            if (((String) e.getObject()).equals("NUM_RECENT_CHECKPOINTS")) {
                manager.updateRecentCheckpoints();
            }
        }
    }
}
