/*
 * Checks the whole Properties branch of the options tree by setting its tri-state to True. The
 * path is built from the root of the model the tree currently displays, not from an unwrapped one.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.utils.TriState;

class ShowAllAction extends AbstractAction {
    final PropertyOptionsPanel tree;

    /**
     * Create class instance.
     */
    public ShowAllAction(PropertyOptionsPanel tree) {
        super();
        this.tree = tree;
        putValue(Action.NAME, "Show All");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TreeModel model = tree.tree.getModel();
        Object root = model.getRoot();
        TreePath columns = new TreePath(new Object[]{root,"Properties"});
        tree.tree.setTriState(columns, TriState.True);
    }
}
