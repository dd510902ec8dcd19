package ui.views.blockdesign;

import javax.swing.tree.TreePath;

import ui.data.SelectionModel;
import ui.utils.SelectableTreeSelectionModel;
import ui.utils.swing.tree.FilterTree;

/**
 * Tree selection model that keeps only one selected path at a time.
 */
class SingleSelectionTreeModel extends SelectableTreeSelectionModel
{
	
	/**
	 * SingleSelectionTreeModel
	 *
	 * @param filterTree
	 * @param selectionModel
	 */
	public SingleSelectionTreeModel(FilterTree filterTree, SelectionModel selectionModel) {
		super(filterTree,selectionModel);
		// Set directly on the field after the super constructor, so only one path can be selected.
		selectionMode = SINGLE_TREE_SELECTION;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ui.utils.SelectableTreeSelectionModel#setSelectionPaths(javax.swing.tree.TreePath[])
	 */
	@Override
	public void setSelectionPaths(TreePath[] paths) {
		// Clearing first makes each call replace, never extend, the selection.
		clearSelection();
		super.setSelectionPaths(paths);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ui.utils.SelectableTreeSelectionModel#addSelectionPaths(javax.swing.tree.TreePath[])
	 */
	public void addSelectionPaths(TreePath[] paths) {
		// Adding is turned into replacing, keeping the single-path rule.
		setSelectionPaths(paths);
	}
}
