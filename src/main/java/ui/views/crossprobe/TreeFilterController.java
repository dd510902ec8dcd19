/*
 * Switches filtering on the FilterableTreeModel behind the view's tree. TreeModelWrapperUtils
 * unwraps it, since the tree's own model may wrap it. When none is found, both methods do nothing.
 */
package ui.views.crossprobe;

import com.jidesoft.tree.FilterableTreeModel;
import com.jidesoft.tree.TreeModelWrapperUtils;

import javax.swing.tree.TreeModel;

class TreeFilterController implements FilterControl {

	final MessageTreePanel view;

	TreeFilterController(MessageTreePanel view) {
		this.view = view;
	}

	@Override
	public void clearFilters() {
		TreeModel model = view.treeView.getModel();
		TreeModel target = TreeModelWrapperUtils.getActualTreeModel(model, FilterableTreeModel.class);
		if (target instanceof FilterableTreeModel) {
			FilterableTreeModel filterable = (FilterableTreeModel) target;
			// Clearing and refreshing happen only when filters are applied and at least one
			// exists, so an idle model is not refreshed.
			if (filterable.isFiltersApplied() && filterable.getFilters().length > 0) {
				filterable.clearFilters();
				filterable.refresh();
			}
		}
	}

	@Override
	public void setActive(boolean active) {
		TreeModel model = view.treeView.getModel();
		TreeModel target = TreeModelWrapperUtils.getActualTreeModel(model, FilterableTreeModel.class);
		// applied is false for a model that is not filterable, so setActive(false) then does
		// nothing.
		boolean applied = target instanceof FilterableTreeModel && ((FilterableTreeModel) target).isFiltersApplied();
		// When the model is not a FilterableTreeModel, there is nothing to switch.
		if (applied && !active) {
			((FilterableTreeModel) target).setFiltersApplied(false);
		} else if (active && target instanceof FilterableTreeModel) {
			((FilterableTreeModel) target).setFiltersApplied(true);
		}
	}
}
