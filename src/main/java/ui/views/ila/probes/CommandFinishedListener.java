/*
 * Command listener that ignores command start and finish events and reacts only when Tcl sourcing
 * ends, by unregistering the panel's stored listener and reloading the probe table.
 */
package ui.views.ila.probes;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.CommandsProcessor.CommandListener;

class CommandFinishedListener implements CommandListener {
    final DebugProbeTablePanel owner;

    CommandFinishedListener(final DebugProbeTablePanel parent) {
        owner = parent;
    }

    @Override
    public void commandStarted(final String command) {
        // Do nothing
    }

    @Override
    public void commandFinished(final String command) {
        // Do nothing
    }

    @Override
    public void sourcingTclFinished() {
        CommandsProcessor.sharedInstance().unregisterCommandListener(owner.commandListener);
        // The reload is deferred to the Swing event thread and is skipped when the panel has no
        // device options at that point.
        SwingUtilities.invokeLater(() -> {
            if (owner.deviceOptions != null) {
                owner.reloadEntries();
            }
        });
    }
}
