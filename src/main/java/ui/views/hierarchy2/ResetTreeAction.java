/*
 * Resets the owner's tree expansion by collapsing every node and then expanding only the first
 * level again.
 */
package ui.views.hierarchy2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetTreeAction extends AbstractAction {
    final TreeStateManager owner;

    ResetTreeAction(TreeStateManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.tree.collapseAll();
        owner.tree.expandFirstLevel();
    }
}
