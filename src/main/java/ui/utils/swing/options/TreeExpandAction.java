/*
 * Expands every node of a FilterTree on the command expand_all and collapses every node on any
 * other command; with a null tree the action does nothing.
 */
package ui.utils.swing.options;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.swing.tree.FilterTree;

class TreeExpandAction extends AbstractAction {

    private FilterTree tree;
    final OptionsDialog panel;

    public TreeExpandAction(OptionsDialog panel, FilterTree tree) {
        super();
        this.panel = panel;
        this.tree = tree;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (tree != null) {
            if ("expand_all".equals(e.getActionCommand())) {
                tree.expandAll();
            } else {
                tree.collapseAll();
            }
        }
    }
}
