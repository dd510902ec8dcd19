/*
 * Before a tree node expands, saves and then restores the owning panel's expansion state, guarded
 * by the panel's expanding flag.
 */
package ui.views.designanalysis;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;

class ExpandStateListener implements TreeWillExpandListener {

	final AbstractDesignAnalysisPanel2 owner;

	ExpandStateListener(AbstractDesignAnalysisPanel2 panel) {
		this.owner = panel;
	}

	@Override
	public void treeWillCollapse(TreeExpansionEvent event) {

	}

	@Override
	public void treeWillExpand(TreeExpansionEvent event) {
		// Any expansion event fired during the save and restore finds the flag already set and is
		// ignored.
		if (!owner.expanding) {
			owner.expanding = true;

			owner.saveExpandedState();
			owner.restoreExpandedState();

			owner.expanding = false;
		}

	}
}
