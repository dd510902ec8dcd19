/*
 * Filterable tree model that wraps another model, with a FailingChecksFilter installed but
 * switched off and all children kept.
 */
package ui.views.timing.summary3;

import com.jidesoft.tree.FilterableTreeModel;

import javax.swing.tree.TreeModel;

class FailingChecksTreeModel extends FilterableTreeModel {

	public FailingChecksTreeModel(TreeModel treeModel) {
		super(treeModel);
		addFilter(new FailingChecksFilter(this));
		setKeepAllChildren(true);
		setFiltersApplied(false);
	}
}
