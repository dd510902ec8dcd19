/*
 * Action that expands every node of the shared context's constraint tree, the counterpart of the
 * collapse action.
 */
package ui.views.timing.constraints2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Expands the entire constraints tree.
 */
class ExpandAllAction extends AbstractAction {
    final TimingContext context;

    ExpandAllAction(TimingContext context) {
        super();
        this.context = context;
    }

    public void actionPerformed(ActionEvent e) {
        context.constraintTree.expandAll();
    }
}
