/*
 * Keeps the options tree in step with the property table's columns. Adding or removing a column
 * rebuilds the Properties, Types and Options subtrees of the underlying PropertyTreeModel while
 * preserving the tree selection. A move only refreshes the Properties node, and margin and
 * selection changes are ignored.
 */
package ui.views.propertyeditor;

import com.jidesoft.tree.TreeModelWrapperUtils;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.tree.TreePath;

class TreeColumnListener implements TableColumnModelListener {
    final PropertyOptionsPanel tree;

    /**
     * Create class instance.
     */
    TreeColumnListener(PropertyOptionsPanel tree) {
        this.tree = tree;
    }

    @Override
    public void columnAdded(TableColumnModelEvent e) {
        refreshTree();
    }

    @Override
    public void columnRemoved(TableColumnModelEvent e) {
        refreshTree();
    }

    @Override
    public void columnMoved(TableColumnModelEvent e) {
        //only the order of the property nodes changed
        PropertyTreeModel model = getTreeModel();
        model.fireNodesChanged(new Object[]{model.getRoot(), "Properties"});
    }

    @Override
    public void columnMarginChanged(ChangeEvent e) {
    }

    @Override
    public void columnSelectionChanged(ListSelectionEvent e) {
    }

    final void refreshTree() {
        PropertyTreeModel model = getTreeModel();
        // The selection is saved first because a structure change can drop selected paths under
        // the changed nodes; it is reapplied after all three events.
        TreePath[] selectedPaths = tree.tree.getSelectionPaths();
        model.fireStructureChanged(new Object[]{model.getRoot(), "Properties"});
        model.fireStructureChanged(new Object[]{model.getRoot(), "Types"});
        model.fireStructureChanged(new Object[]{model.getRoot(), "Options"});
        tree.tree.setSelectionPaths(selectedPaths);
    }

    private PropertyTreeModel getTreeModel() {
        // Unwraps the displayed model down to the PropertyTreeModel so the events fire on the real
        // model.
        return (PropertyTreeModel)
                TreeModelWrapperUtils.getActualTreeModel(tree.tree.getModel(),
                        PropertyTreeModel.class);
    }
}
