package ui.views.hardware;

import javax.swing.tree.TreePath;

import ui.data.SelectionModel;
import ui.utils.SelectableTreeSelectionModel;
import ui.utils.swing.tree.FilterTree;

class ProbeTreeSelectionModel extends SelectableTreeSelectionModel {
	public ProbeTreeSelectionModel(FilterTree tree, SelectionModel selmod) {
		super(tree, selmod);
		// This is set after the super constructor, so it overrides any mode chosen there.
		selectionMode = SINGLE_TREE_SELECTION;
	}

	@Override
	public void setSelectionPaths(TreePath[] paths) {
		/* Only a single selection is permitted, so the semantics
		 * for setting and adding paths is the same.
		 */
		clearSelection();
		// The old selection is cleared first, so the new paths replace it instead of extending it.
		super.setSelectionPaths(paths);
	}

	@Override
	public void addSelectionPaths(TreePath[] paths) {
		/* Only a single selection is permitted, so the semantics
		 * for setting and adding paths is the same.
		 */
		setSelectionPaths(paths);
	}
}
