/*
 * Command listener that only waits for Tcl sourcing to end. It then unregisters the holder's
 * command listener and, on the event thread, applies the holder's pending device, unless the
 * holder has died by then.
 */
package ui.views.project;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;

class SourcingFinishedListener implements CommandsProcessor.CommandListener {
    final DashboardManager holder;
    SourcingFinishedListener(DashboardManager holder) {
        this.holder = holder;
    }

    public void commandStarted(String command) {
    }

    public void commandFinished(String command) {
    }

    public void sourcingTclFinished() {
        CommandsProcessor.sharedInstance().unregisterCommandListener(holder.commandListener);
        SwingUtilities.invokeLater(() -> {
            if (!holder.isDead()) {
                holder.applyPendingDevice();
            }
        });
    }
}
