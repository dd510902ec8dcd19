/*
 * Toolbar or menu action for a SelectableTreeViewPanel's tree. The "expand_all" command expands
 * every node, and any other command, including a null one, collapses them.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ExpandCollapseAction
        extends AbstractAction {

    final SelectableTreeViewPanel panel;

    public ExpandCollapseAction(SelectableTreeViewPanel base) {
        panel = base;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        if ("expand_all".equals(evt.getActionCommand())) {
            panel.tree.expandAll();
        } else {
            panel.tree.collapseAll();
        }
    }
}
