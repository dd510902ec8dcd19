package ui.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.utils.swing.tree.FilterTree;

/** a TreeSelectionModel that also listens to changes in a SelectionModel.
 * 
 *  The model will only accept objects that implement {@link Selectable}.
 */
public class SelectableTreeSelectionModel
    extends DefaultTreeSelectionModel
    implements FrameworkEventListener {

  private FilterTree tree;
  private SelectionModel m_selection;

  public SelectableTreeSelectionModel(FilterTree tree, SelectionModel selection) {
    this.tree = tree;
    if (tree == null)
      throw new NullPointerException("tree must not be null");
    m_selection = selection;
    if (selection == null)
      throw new NullPointerException("selection must not be null");

    // Set directly on the field because setSelectionMode below ignores every call.
    selectionMode = DISCONTIGUOUS_TREE_SELECTION;
    // in sync with given selection
    syncSelection();
  }

  @Override
  public void setSelectionMode(int mode) {
    // always use discontiguous mode
  }

  // Whenever an object is selected, deselected etc. other than via the
  // tree selection model, the tree selection model needs to be synchronized
  // to the selection model.
  @Override
  public void handleEvent(FrameworkEvent e) {
    // Only type-7 events after the change matter; events fired by this tree are skipped to avoid
    // re-syncing our own updates.
    if (e.getType() != 7
        || !e.isAfter() || e.getSource() == tree)
      return;

    syncSelection();
  }

  @Override
  public boolean isPathSelected(TreePath path) {
    boolean b = super.isPathSelected(path);
    if (!b) {
      // A path the tree does not show as selected still counts as selected when its Selectable is
      // in the selection model.
      List<Selectable> l = toSelectables(new TreePath[]{path});
      b = !l.isEmpty() && m_selection.isSelectedItem(l.get(0));
    }
    return b;
  }

  @Override
  public boolean isRowSelected(int path) {
    boolean b = super.isRowSelected(path);
    if (!b) {
      // Rows are mapped back to paths so the selection-model check above also applies to rows.
      b = isPathSelected(tree.getPathForRow(path));
    }
    return b;
  }

  @Override
  public void setSelectionPaths(TreePath[] paths) {
	long tStart = System.nanoTime();
    List<Selectable> old = toSelectables(getSelectionPaths());
    super.setSelectionPaths(paths);
    // Only paths that resolve to a Selectable are forwarded; null paths or nodes without one are
    // dropped.
    List<Selectable> l = toSelectables(paths);
	HSystem.yak("****  1. elapsed time to process setSelectionPaths: " + (System.nanoTime() - tStart)/1000000);
    // addAll replaces the whole selection; an empty list removes what the tree had selected.
    if (!l.isEmpty())
      m_selection.addAll((Collection<Selectable>) l, (Object) tree);
    else if (!old.isEmpty())
      m_selection.removeAndCollect(old.iterator(), tree);
	HSystem.yak("****  2. elapsed time to process setSelectionPaths: " + (System.nanoTime() - tStart)/1000000);
  }

  @Override
  public void addSelectionPaths(TreePath[] paths) {
    super.addSelectionPaths(paths);
    List<Selectable> l = toSelectables(paths);
    if (!l.isEmpty())
      m_selection.addAllFromList(l, tree);
  }

  @Override
  public void removeSelectionPaths(TreePath[] paths) {
    super.removeSelectionPaths(paths);
    // collect selections to remove
    List<Selectable> l = toSelectables(paths);
    // Removal is reported with the tree as source for the same reason as in setSelectionPaths.
    if (!l.isEmpty())
      m_selection.removeAndCollect(l.iterator(), tree);
  }

  /** Synchronize tree selection model to selection model. */
  @SuppressWarnings("unchecked")
  public void syncSelection() {
    // With no model or no root there is nothing to sync, so the current tree selection stays as
    // is.
    TreeModel model = tree.getModel();
    if (model == null || model.getRoot() == null)
      return;

    // go through all tree nodes and keep selected state in sync with
    // other selections
    TreePath root = new TreePath(model.getRoot());
    LinkedList<TreePath> queue = new LinkedList(Arrays.asList(new TreePath[]{root}));
    List<TreePath> l_selectThis = new ArrayList<TreePath>(m_selection.getSelectionList().size());
    List<TreePath> l_unselectThis = new ArrayList<TreePath>(m_selection.getSelectionList().size());
    while (!queue.isEmpty()) {
      // push and pop both work at the head, so the walk is depth first.
      TreePath path = queue.pop();
      Object node = path.getLastPathComponent();
      int nC = model.getChildCount(node);
      for (int i = 0; i < nC; i++)
        queue.push(path.pathByAddingChild(model.getChild(node, i)));

      if (node instanceof Selectable) {
        boolean s = m_selection.isSelected(node);
        // super is used so the extended isPathSelected does not hide differences from the
        // selection model.
        if (super.isPathSelected(path) != s) {
          if (s)
            l_selectThis.add(path);
          else
            l_unselectThis.add(path);
        }
      }
    }
    if (!l_selectThis.isEmpty()) {
      TreePath[] paths = new TreePath[l_selectThis.size()];
      l_selectThis.toArray(paths);
      // These calls go through the overrides and echo back into the selection model with the tree
      // as source.
      addSelectionPaths(paths);
    }

    if (!l_unselectThis.isEmpty()) {
      TreePath[] paths = new TreePath[l_unselectThis.size()];
      l_unselectThis.toArray(paths);
      removeSelectionPaths(paths);
    }
  }

  /** find selectable objects associated to given paths and return them as a list. */
  private List<Selectable> toSelectables(TreePath[] paths) {
    if (paths == null)
      return new ArrayList<Selectable>();

    ArrayList<Selectable> l = new ArrayList<Selectable>(paths.length);
    for (TreePath path : paths) {
      // Null paths in the array are skipped rather than passed on.
      Selectable item = path == null ? null : tree.getSelectable(path);
      if (item != null)
        l.add(item);
    }

    return l;
  }
}
