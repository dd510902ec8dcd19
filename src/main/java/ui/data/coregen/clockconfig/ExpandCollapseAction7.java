/*
 * Expands every node of the panel's flatTree when the command is "expand_all". Any other command,
 * including null, collapses every node.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction7 extends AbstractAction {
    final BasicClockPanel panel;

    ExpandCollapseAction7(BasicClockPanel clockPanel) {
        super();
        panel = clockPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if ("expand_all".equals(e.getActionCommand())) {
            panel.flatTree.expandAll();
        } else {
            panel.flatTree.collapseAll();
        }
    }
}
