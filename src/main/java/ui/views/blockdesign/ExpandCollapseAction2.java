/*
 * Expands or collapses every node of LayersPanel's layer tree, depending on the event's action
 * command. Any command other than expand_all or collapse_all, or a null tree, makes it do nothing.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction2 extends AbstractAction {

    final LayersPanel owner;

    ExpandCollapseAction2(LayersPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean expand = "expand_all".equals(e.getActionCommand());
        // collapse is tested only when expand is false, so at most one of the two flags can be
        // true.
        boolean collapse = !expand
                && "collapse_all".equals(e.getActionCommand());

        if ((expand || collapse) && owner.layerTree != null) {
            if (expand) {
                owner.layerTree.expandAll();
            } else {
                owner.layerTree.collapseAll();
            }
        }
    }

}
