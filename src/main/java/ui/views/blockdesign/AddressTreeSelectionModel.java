/*
 * Tree selection model that reports a row as selected according to the view's own selection set,
 * not its stored paths. It ignores clears and path removals until the view has saved its expanded
 * state.
 */
package ui.views.blockdesign;

import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.LocalSelectionModel;

class AddressTreeSelectionModel extends LocalSelectionModel {
	final SystemTreeView table;
	public AddressTreeSelectionModel(SystemTreeView table, FilterTree tree) {
		super(tree);
		this.table = table;
	}

	public boolean isRowSelected(int row) {
		FilterTree tree = (FilterTree) treeRef.get();
		if (tree != null) {
			TreePath path = tree.getPathForRow(row);
			// A row with no path, such as an index past the last visible row, counts as
			// unselected.
			if(path == null)
				return false;

			Selectable selectable = table.getSelectableAt(path);
			return table.m_selection.isSelectedItem( selectable);
		}
		return false;
	}

	@Override
	public void clearSelection() {
		if(table.expandedStateSaved)
			super.clearSelection();
	}

	@Override
	public void removeSelectionPaths(TreePath[] paths) {
		if(table.expandedStateSaved)
			super.removeSelectionPaths(paths);
	}

}
