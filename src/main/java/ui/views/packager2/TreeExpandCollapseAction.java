/*
 * Expands every owner row for the expand_all command, collapses all for any other command, then
 * recomputes the owner's preferred scroll-pane size.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class TreeExpandCollapseAction extends AbstractAction {

    final BaseTreeTable owner;

    public TreeExpandCollapseAction(BaseTreeTable owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if ("expand_all".equals(e.getActionCommand())) {
            owner.expandAll();
        } else {
            owner.collapseAll();
        }
        owner.updatePreferredSize();
    }
}
