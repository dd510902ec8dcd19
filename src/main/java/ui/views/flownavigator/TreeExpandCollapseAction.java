package ui.views.flownavigator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// Expands or collapses tree levels depending on the action command.
class TreeExpandCollapseAction extends AbstractAction {
    final FlowNavigatorView outer;

    TreeExpandCollapseAction(FlowNavigatorView outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if ("expand_all".equals(e.getActionCommand())) {
            outer.tree.getTree().expandAll();
        } else if ("expand_next".equals(e.getActionCommand())) {
            // Expand Next Level
            outer.tree.getTree().expandNext();
        } else if ("collapse_next".equals(e.getActionCommand())) {
            // Collapse Next Level
            outer.tree.getTree().collapseNext();
        } else {
            // Collapse All, and then expand first level
            outer.tree.getTree().collapseAll();
            outer.tree.getTree().expandFirstLevel();
        }
    }
}
