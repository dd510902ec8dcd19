/*
 * Keeps a SelectableTreeSelectionModel to a single path: the mode is single selection, and adding
 * paths replaces the selection after clearing it, so no earlier path stays selected.
 */
package ui.dlg.timing.constraint;

import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.SelectionModel;
import ui.utils.SelectableTreeSelectionModel;
import ui.utils.swing.tree.FilterTree;

class SingleSelectionTreeModel extends SelectableTreeSelectionModel {

	public SingleSelectionTreeModel(FilterTree tree, SelectionModel prevel) {
		super(tree, prevel);
		selectionMode = TreeSelectionModel.SINGLE_TREE_SELECTION;
	}

	@Override
	public void setSelectionPaths(TreePath[] paths) {
		clearSelection();
		super.setSelectionPaths(paths);
	}

	@Override
	public void addSelectionPaths(TreePath[] paths) {
		setSelectionPaths(paths);
	}

}
