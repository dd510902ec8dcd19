/*
 * A single toolbar action shared by two buttons. The action command decides whether every node of
 * the owning view's tree panel is expanded or collapsed.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction5 extends AbstractAction {

    final TimingBrowserView owner;

    ExpandCollapseAction5(TimingBrowserView view) {
        this.owner = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any command other than expand_all collapses the tree.
        if ("expand_all".equals(e.getActionCommand())) {
            owner.treePanel.expandAll();
        } else {
            owner.treePanel.collapseAll();
        }
    }
}
