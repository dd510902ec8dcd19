/*
 * Expands every node of a RobotCheckBoxTree on the command expand_all and collapses every node on
 * any other command, such as collapse_all; with a null tree the action does nothing.
 */
package ui.utils.swing.options;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.swing.tree.RobotCheckBoxTree;

class FilterTreeExpandAction extends AbstractAction {

    private RobotCheckBoxTree filterTree;
    final OptionsDialog panel;

    public FilterTreeExpandAction(OptionsDialog panel, RobotCheckBoxTree tree) {
        super();
        this.panel = panel;
        this.filterTree = tree;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (filterTree != null) {
            if ("expand_all".equals(e.getActionCommand())) {
                filterTree.expandAll();
            } else {
                filterTree.collapseAll();
            }
        }
    }
}
