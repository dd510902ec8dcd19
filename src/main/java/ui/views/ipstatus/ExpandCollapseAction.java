/*
 * Toolbar action that expands the whole status tree for the expand_all command.
 */
package ui.views.ipstatus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {

    final IpStatusSectionPanel panel;

    ExpandCollapseAction(IpStatusSectionPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any other command, including null, collapses the tree.
        if ("expand_all".equals(e.getActionCommand())) {
            panel.statusTable.expandAll();
        } else {
            panel.statusTable.collapseAll();
        }
    }
}
