/*
 * One action serves both tree toolbar buttons: the action command expand_all expands every node of
 * the panel's tree, any other command collapses them, and nothing happens while the tree is null.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {
    final LayerViewPanel panel;

    ExpandCollapseAction(LayerViewPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        if (this.panel.tree != null) {
            if ("expand_all".equals(evt.getActionCommand())) {
                this.panel.tree.expandAll();
            } else {
                this.panel.tree.collapseAll();
            }
        }
    }
}
