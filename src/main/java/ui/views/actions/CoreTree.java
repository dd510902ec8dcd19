/*
 * A checkbox tree over a CoreTreeModel built from the filter options, fully expanded with its root
 * hidden; getCoreTreeModel unwraps any model wrapper to reach that CoreTreeModel.
 */
package ui.views.actions;

import com.jidesoft.tree.TreeModelWrapperUtils;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.CheckboxTree;

class CoreTree extends CheckboxTree {

	final CatalogFilterOptions	view;

	CoreTree(final CatalogFilterOptions view, HResource resource) {
		super(resource);
		this.view = view;
		setModel(new CoreTreeModel(view));
		expandAll();
		setRootVisible(false);
		setShowsRootHandles(true);
	}

	public CoreTreeModel getCoreTreeModel() {
		return (CoreTreeModel) TreeModelWrapperUtils.getActualTreeModel(getModel(), ui.views.actions.CoreTreeModel.class);
	}
}
