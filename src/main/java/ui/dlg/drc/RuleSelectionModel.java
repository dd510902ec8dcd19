package ui.dlg.drc;

import com.jidesoft.tree.FilterableCheckBoxTreeSelectionModel;

import javax.swing.tree.TreeModel;

class RuleSelectionModel extends FilterableCheckBoxTreeSelectionModel {
	final RuleTreePanel owner;

	RuleSelectionModel(RuleTreePanel ruleTreePanel, TreeModel treeModel1) {
		super(treeModel1);
		owner = ruleTreePanel;
	}

	/**
	 * While selection is locked, requests to clear the selection are ignored and the checked rules
	 * stay as they are. The base constructor clears before owner is set, when nothing is locked.
	 */
	public void clearSelection() {
		if (owner == null || !owner.selectionLocked) {
			super.clearSelection();
		}
	}
}
