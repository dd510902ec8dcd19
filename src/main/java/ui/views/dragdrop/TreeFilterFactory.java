/*
 * Filter field for a SelectableTree whose display model is a FilterTreeModel wrapping the tree's
 * model; that model's updateTree override drops change events from the underlying model.
 */
package ui.views.dragdrop;

import com.jidesoft.tree.FilterableTreeModel;

import javax.swing.tree.TreeModel;

import ui.utils.swing.tree.TreeFilterField2;

class TreeFilterFactory extends TreeFilterField2 {

    final SelectableTree tree;
    
    TreeFilterFactory(SelectableTree tree) {
        super(tree);
        this.tree = tree;
    }
    
    /**
     * Wraps the tree model in a {@link FilterTreeModel}.
     */
    protected FilterableTreeModel createDisplayTreeModel(TreeModel treeModel) {
        return new FilterTreeModel(this, treeModel);
    }
    
}
