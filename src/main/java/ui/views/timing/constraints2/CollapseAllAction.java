/*
 * Action that collapses every node of the shared context's constraint tree; it is created with no
 * name or icon.
 */
package ui.views.timing.constraints2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CollapseAllAction extends AbstractAction {
    final TimingContext context;

    CollapseAllAction(TimingContext context) {
        super();
        this.context = context;
    }

    public void actionPerformed(ActionEvent e) {
        context.constraintTree.collapseAll();
    }
}
