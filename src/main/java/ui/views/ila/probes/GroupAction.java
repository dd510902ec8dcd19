/*
 * Named Swing action that removes the currently selected entries from the owning probe table panel
 * when it is performed.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GroupAction extends AbstractAction {
    final DebugProbeTablePanel owner;

    GroupAction(final DebugProbeTablePanel parent, final String name) {
        super(name);
        owner = parent;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.removeSelectedEntries();
    }
}
