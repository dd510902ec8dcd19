/*
 * Runs when a ServerConnectTask ends and refills the owner panel's targets table from the current
 * server. A failed task still refreshes the table when the current server has a positive native
 * pointer. Any other status refreshes it even with no server, which empties the table.
 */
package ui.dlg.ibert;

import ui.data.common.TaskStatus;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.data.labtools.HwTargetIterator;
import ui.data.labtools.HwTarget;
import ui.cmd.HwCommands;
import ui.frmwork.TaskEndListener;

class ServerConnectListener implements TaskEndListener {
    final AddServerAction action;

    ServerConnectListener(AddServerAction action) {
        this.action = action;
    }

    public void endTask(int status) {
        LinkKey chain = LabTools.getCurrentServer();
        boolean openNew = true;
        if (status == TaskStatus.FAILED) {
            openNew = chain != null && chain.getCPtr() > 0L;
        }

        if (openNew) {
            this.action.owner.targetModel.setChain(chain);
            if (chain != null) {
                HwTargetIterator targets = chain.createTargetIterator();

                // Each target found open is closed and then selected; with several, the last stays
                // selected because the table allows a single selection.
                while(targets.hasNext()) {
                    HwTarget target = targets.nextTarget();
                    if (target.isOpened()) {
                        HwCommands.closeTarget(target.getHandle());
                        this.action.owner.selectTargetByName(target.getName());
                    }
                }
            }

        }
    }
}
