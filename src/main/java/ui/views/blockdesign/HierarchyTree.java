/*
 * Filter tree for the hierarchy popup that, once removed from its parent component, calls cleanup
 * on the tree stored in the popup.
 */
package ui.views.blockdesign;

import javax.swing.tree.TreeModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.FilterTree;

class HierarchyTree extends FilterTree {
	HierarchyTree(DesignTreePopup popup, TreeModel treeModel, HResource rsc) {
		super(treeModel, rsc);
		this.popup = popup;
	}
	@Override
	public void removeNotify() {
		super.removeNotify();
		popup.tree.cleanup();
	}
    final DesignTreePopup popup;
}
