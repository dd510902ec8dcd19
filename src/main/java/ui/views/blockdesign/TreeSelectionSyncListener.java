/*
 * Keeps the breadcrumb bar and the canvas in step when the hierarchy selection changes.
 */
package ui.views.blockdesign;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.TreePath;

import ui.data.model.HierBlock;

class TreeSelectionSyncListener implements PropertyChangeListener {
    final BlockCanvas view;

    TreeSelectionSyncListener(BlockCanvas view) {
	this.view = view;
    }

    @Override
    public void propertyChange(PropertyChangeEvent t) {
	TreePath currentPath = (TreePath) t.getNewValue();
	// The bar is set from the view's own hierarchy path, not from the path in the event.
	view.breadcrumbBar.setSelectedPath(new TreePath(view.getHierarchyPath().toArray()));
	HierBlock selected = ((HierBlock) currentPath.getLastPathComponent());
	// Bringing the block to the front is skipped for the root block and while a background
	// progress bar is active.
	if (!selected.equals(view.rootBlock.getBlock()) &&
		!view.designWindow.checkBackgroundProgressBar()) {
	    view.bringToFront(selected);
	}
    }
}
