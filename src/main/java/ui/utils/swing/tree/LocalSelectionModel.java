/*
 * Keeps tree selection in the tree's own SelectionModel of Selectable items rather than in
 * DefaultTreeSelectionModel's path arrays, holding the tree only through a weak reference. The
 * path mutators turn paths into Selectables, update that shared model, set leadPath and fire a
 * TreeSelectionEvent built from SelectedPath entries whose isNew flag marks added paths. Queries
 * recompute the selected paths by walking the whole tree model in collectSelections, so they
 * follow the model's current contents at a cost that grows with tree size. Once the tree has been
 * collected, mutators do nothing and queries report an empty selection.
 */
package ui.utils.swing.tree;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.data.SelectionModel;

public class LocalSelectionModel extends DefaultTreeSelectionModel {

    /**
     * Weak so this model does not keep the tree alive; each method re-reads it and treats a
     * cleared reference as no tree.
     */
    protected final WeakReference treeRef;

    public LocalSelectionModel(FilterTree tree) {
        super();
        if (tree == null) {
            throw new NullPointerException("tree must not be null");
        }
        treeRef = new WeakReference(tree);
        // The field is set directly because setSelectionMode is overridden to ignore every call.
        selectionMode = DISCONTIGUOUS_TREE_SELECTION; // force this mode
    }

    /**
     * DOESN'T DO ANYTHING, CANNOT CHANGE SELECTION MODE.
     * 
     * @param mode ignored
     */
    public void setSelectionMode(int mode) {
        // do nothing
    }

    public void setSelectionPaths(TreePath[] paths) {
        final FilterTree tree = (FilterTree) treeRef.get();
        if (tree != null) {
            // Old entries carry isNew=false and new ones isNew=true; both lists go into the event,
            // so a path selected before and after appears twice, once with each flag.
            final List oldSelection = collectSelections(false);
            final TreePath oldLead = leadPath;
            List newSelection = toSelectables(paths);
            tree.getSelection().clearSelected(tree.getSource());
            tree.getSelection().addAllFromIterator(newSelection.iterator(),
                    tree.getSource());
            Selectable obj = newSelection.isEmpty() ? null : (Selectable) newSelection
                    .get(newSelection.size() - 1);
            // The lead becomes the path of the last Selectable from the given array, found back
            // through its row; an empty array keeps the previous leadPath.
            leadPath = obj != null ? tree.getPathForRow(tree
                    .getRowForObject(obj)) : oldLead;
            List changes = new ArrayList(collectSelections(true));
            changes.addAll(oldSelection);
            fireSelectionChange(oldLead, new Vector(changes));
        }
    }

    public void addSelectionPaths(TreePath[] paths) {
        final FilterTree tree = (FilterTree) treeRef.get();
        if (tree != null) {
            final List oldSelection = collectSelections(false);
            // the event path is the first selected item, not the new selection
            final TreePath oldLead = oldSelection.isEmpty() ? null
                    : ((SelectedPath) oldSelection.get(0)).path;
            List addedSelection = toSelectables(paths);
            tree.getSelection().addAllFromIterator(addedSelection.iterator(),
                    tree.getSource());
            Selectable obj = addedSelection.isEmpty() ? null : (Selectable) addedSelection
                    .get(addedSelection.size() - 1);
            // Unlike setSelectionPaths, the fallback lead here is the first previously selected
            // path in traversal order, not the old leadPath field.
            leadPath = obj != null ? tree.getPathForRow(tree
                    .getRowForObject(obj)) : oldLead;
            List changes = new ArrayList(collectSelections(true));
            changes.addAll(oldSelection);
            fireSelectionChange(oldLead, new Vector(changes));
        }
    }

    public void removeSelectionPaths(TreePath[] paths) {
        final FilterTree tree = (FilterTree) treeRef.get();
        if (tree != null) {
            final List oldSelection = collectSelections(false);
            // the event path is the first selected item, not the new selection
            final TreePath oldLead = oldSelection.isEmpty() ? null
                    : ((SelectedPath) oldSelection.get(0)).path;
            List removedSelection = toSelectables(paths);
            tree.getSelection().removeAndCollect(removedSelection.iterator(),
                    tree.getSource());
            // The new lead is the last remaining selected path in traversal order, or null when
            // nothing is left.
            List remaining = collectSelections(false);
            // remaining is a list of selected items
            this.leadPath = remaining.isEmpty() ? null
                    : ((SelectedPath) remaining.get(remaining.size() - 1)).path;
            final List remainingPaths = Arrays.asList(getSelectionPaths());
            // Only paths that were selected and no longer are get reported, all with isNew=false;
            // paths in the argument that were not selected add no entry.
            final List changes = new ArrayList(oldSelection);
            for (final Iterator it = changes.iterator(); it.hasNext();) {
                if (remainingPaths.contains(((SelectedPath) it.next()).path)) {
                    it.remove();
                }
            }
            fireSelectionChange(oldLead, new Vector(changes));
        }
    }

    public void clearSelection() {
        final FilterTree tree = (FilterTree) treeRef.get();
        if (tree != null) {
            final List oldSelection = collectSelections(false);
            // the event path is the first selected item
            final TreePath oldLead = oldSelection.isEmpty() ? null
                    : ((SelectedPath) oldSelection.get(0)).path;
            // The shared model is only touched when something is selected, but an event fires
            // either way, with no paths when the selection was already empty.
            if (!oldSelection.isEmpty()) {
                tree.getSelection().clearSelected(tree.getSource());
            }
            this.leadPath = null;
            fireSelectionChange(oldLead, new Vector(oldSelection));
        }
    }

    /**
     * The first selected path in collectSelections order, not the lead path.
     */
    public TreePath getSelectionPath() {
        final List selection = collectSelections(false);
        return selection.isEmpty() ? null : ((SelectedPath) selection.get(0)).path;
    }

    public TreePath[] getSelectionPaths() {
        final List result = new ArrayList();
        final List selection = collectSelections(false);
        for (final Iterator it = selection.iterator(); it.hasNext();) {
            result.add(((SelectedPath) it.next()).path);
        }
        return (TreePath[]) result.toArray(new TreePath[result.size()]);
    }

    /**
     * Answers from the shared model's selectables without walking the tree model.
     */
    public boolean isPathSelected(TreePath path) {
        final FilterTree tree = (FilterTree) treeRef.get();
        final Collection selection = tree != null ? tree.getSelection()
                .getSelectables() : null;
        return selection != null && selection.contains(tree.getSelectable(path));
    }

    public boolean isTreeSelectionEmpty() {
        return collectSelections(false).isEmpty();
    }

    /**
     * Rows come from getRowForPath for each selected path, in traversal order and unsorted.
     */
    public int[] getSelectionRows() {
        final List list = new ArrayList();
        final FilterTree tree = (FilterTree) treeRef.get();
        if (tree != null) {
            final TreePath[] paths = getSelectionPaths();
            for (int i = 0; i < paths.length; i++) {
                list.add(new Integer(tree.getRowForPath(paths[i])));
            }
        }
        int[] res = new int[list.size()];
        for (int i = 0; i < res.length; i++) {
            res[i] = ((Integer) list.get(i)).intValue();
        }
        return res;
    }

    /**
     * A result of -1 means nothing seen yet: for rows 5, 2, 7 it becomes 5, then 2, and stays 2;
     * no selection gives -1.
     */
    public int getMinSelectionRow() {
        int[] rows = getSelectionRows();
        int result = -1;
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] < result || result == -1) {
                result = rows[i];
            }
        }
        return result;
    }

    /**
     * Starting at -1 makes an empty selection return -1.
     */
    public int getMaxSelectionRow() {
        int[] rows = getSelectionRows();
        int result = -1;
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] > result) {
                result = rows[i];
            }
        }
        return result;
    }

    public boolean isRowSelected(int row) {
        List selection = Arrays.asList(getSelectionPaths());
        FilterTree tree = (FilterTree) treeRef.get();
        return tree != null && selection.contains(tree.getPathForRow(row));
    }

    /**
     * Rows are recomputed on every query, so there is no cached row state to reset.
     */
    public void resetRowSelection() {
    // do nothing
    }

    public int getLeadSelectionRow() {
        FilterTree tree = (FilterTree) treeRef.get();
        return tree != null && leadPath != null ? tree.getRowForPath(leadPath) : -1;
    }

    public String toString() {
        StringBuilder sbuf = new StringBuilder();
        sbuf.append(getClass().getName()).append(" ").append(hashCode()).append(
                " [ ");
        FilterTree tree = (FilterTree) treeRef.get();
        for (final Iterator it = collectSelections(false).iterator(); it.hasNext();) {
            final SelectedPath item = (SelectedPath) it.next();
            sbuf.append(item.path.toString());
            if (tree != null) {
                sbuf.append("@").append(tree.getRowForPath(item.path));
            }
            sbuf.append(" ");
        }
        sbuf.append("]");
        return sbuf.toString();
    }

    /**
     * Builds parallel arrays of paths and isNew flags; the event's new lead is the current
     * leadPath field, so callers set leadPath before calling this.
     */
    protected void fireSelectionChange(TreePath oldLead, Vector changes) {
        final boolean[] areNew = new boolean[changes.size()];
        final TreePath[] changedPaths = new TreePath[areNew.length];
        for (int i = 0; i < areNew.length; i++) {
            SelectedPath item = (SelectedPath) changes.elementAt(i);
            areNew[i] = item.isNew;
            changedPaths[i] = item.path;
        }
        fireValueChanged(new TreeSelectionEvent(
                this, changedPaths, areNew, oldLead, leadPath));
    }

    /**
     * Depth-first walk over the whole model from the root, whatever is expanded. Children are
     * inserted at the front in index order, so the last child is visited first: for root R with
     * children A and B the order is R, B, A. Each path is kept if its Selectable is selected in
     * the shared model, and withChanges becomes every entry's isNew flag; without a tree,
     * selection model or root the list is empty.
     */
    protected List collectSelections(boolean withChanges) {
        final List result = new ArrayList();
        final FilterTree tree = (FilterTree) treeRef.get();
        final SelectionModel selectionModel = tree != null ? tree.getSelection()
                : null;
        if (selectionModel != null && tree.getModel() != null
                && tree.getModel().getRoot() != null) {
            final TreeModel model = tree.getModel();
            final TreePath root = new TreePath(model.getRoot());
            final List treePaths = new LinkedList(Arrays.asList(new TreePath[]{root}));
            while (!treePaths.isEmpty()) {
                final TreePath treePath = (TreePath) treePaths.remove(0);
                final Object parent = treePath.getLastPathComponent();
                int count = model.getChildCount(parent);
                for (int i = 0; i < count; i++) {
                    treePaths.add(0, treePath.pathByAddingChild(model.getChild(parent, i)));
                }
                final Selectable item = tree.getSelectable(treePath);
                if (selectionModel.isSelectedItem(item)) {
                    result.add(new SelectedPath(treePath, withChanges));
                }
            }
        }
        return result;
    }

    /**
     * Null paths and paths without a Selectable are dropped, so the list can be shorter than the
     * array; a null array or missing tree gives an empty list.
     */
    protected List toSelectables(TreePath[] paths) {
        List result = new ArrayList();
        FilterTree tree = (FilterTree) treeRef.get();
        if (paths != null && tree != null) {
            for (int i = 0; i < paths.length; i++) {
                TreePath path = paths[i];
                Object obj = path != null ? tree.getSelectable(path) : null;
                if (obj != null) {
                    result.add(obj);
                }
            }
        }
        return result;
    }

    /**
     * Cloning always throws, whatever the state.
     */
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

}
