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
	 * stay as they are.
	 */
	public void clearSelection() {
		if (!owner.selectionLocked) {
			super.clearSelection();
		}
	}
}
