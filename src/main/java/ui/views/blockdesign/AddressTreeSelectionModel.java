package ui.views.blockdesign;

import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.LocalSelectionModel;

/**
 * Tree selection model that reports row selection from the view's own selection set instead of the
 * tree's stored paths.
 */
class AddressTreeSelectionModel extends LocalSelectionModel {
	final SystemTreeView table;
	public AddressTreeSelectionModel(SystemTreeView paramSystemTreeView, FilterTree paramFilterTree) {
		super(paramFilterTree);
		this.table = paramSystemTreeView;
	}

	/**
	 * A row is selected only when its tree is still reachable, the row maps to a path and the
	 * view's selection holds that path's selectable.
	 */
	public boolean isRowSelected(int paramInt) {
		FilterTree localFilterTree = (FilterTree) treeRef.get();
		if (localFilterTree != null) {
			TreePath localTreePath = localFilterTree.getPathForRow(paramInt);
			if(localTreePath == null)
				return false;

			Selectable localSelectable = table.getSelectableAt(localTreePath);
			return table.m_selection.isSelectedItem( localSelectable);
		}
		return false;
	}

	/**
	 * Clearing is ignored until the view's expanded state has been saved.
	 */
	@Override
	public void clearSelection() {
		if(table.expandedStateSaved)
			super.clearSelection();
	}

	/**
	 * Path removal is held back under the same saved-expansion condition as clearSelection.
	 */
	@Override
	public void removeSelectionPaths(TreePath[] paths) {
		if(table.expandedStateSaved)
			super.removeSelectionPaths(paths);
	}

}
