/*
 * Tree selection model that reports a row as selected when the owning panel's selection holds that
 * row's selectable, and ignores clear and remove requests unless the panel is updating.
 */
package ui.views.blockdesign;

import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.LocalSelectionModel;

class FilteredSelectionModel extends LocalSelectionModel {
  final BoardTreePanel owner;
  public FilteredSelectionModel(BoardTreePanel owner, FilterTree tree) {
    super(tree);
    this.owner = owner;
  }

  @Override
  public boolean isRowSelected(int row) {
    FilterTree tree = (FilterTree)treeRef.get();
    // A null tree or row path counts as not selected.
    if (tree == null)
      return false;

    TreePath path = tree.getPathForRow(row);
    if (path == null)
      return false;

    Selectable selectable = owner.getSelectable(path);
    return owner.m_selection.isSelected(selectable);
  }

  @Override
  public void clearSelection() {
    // Outside an update the call does nothing, so the selection stays.
    if (owner.updating)
      super.clearSelection();
  }

  @Override
  public void removeSelectionPaths(TreePath paths[]) {
    if (owner.updating)
      super.removeSelectionPaths(paths);
  }
}
