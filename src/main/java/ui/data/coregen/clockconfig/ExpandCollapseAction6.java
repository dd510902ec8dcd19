/*
 * Swing action shared by the expand and collapse controls of a ConflictTreePanel, choosing what to
 * do from the event's action command.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction6 extends AbstractAction {

    final ConflictTreePanel owner;

    ExpandCollapseAction6(ConflictTreePanel owner) {
        this.owner = owner;
    }

    /**
     *  Expands or collapses all nodes of the owner's panel.
     */
    @Override
    public void actionPerformed(final ActionEvent ae) {
        // Only the exact command "expand_all" expands; any other command, including null,
        // collapses.
        if ("expand_all".equals(ae.getActionCommand())) {
            owner.treePanel.expandAll();
        } else {
            owner.treePanel.collapseAll();
        }
    }

}
