/*
 * Expands every node of the panel's connection table for the "expand_all" command. It collapses
 * them all for any other command, including a null one.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {
    final AxiNocPanel controller;

    ExpandCollapseAction(AxiNocPanel controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if ("expand_all".equals(e.getActionCommand())) {
            controller.connectionTable.expandAll();
        } else {
            controller.connectionTable.collapseAll();
        }
    }
}
