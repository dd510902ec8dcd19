package ui.dlg.criteria;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.ExpandFilter;

/**
 * Expand filter of the tree chooser combo: accepts every node, so setupTree expands the whole
 * tree.
 */
class ReportLauncher implements ExpandFilter {
	final TreeChooserCombo owner;

	ReportLauncher(TreeChooserCombo owner) {
		this.owner = owner;
	}

	@Override
	public boolean canExpand(DefaultMutableTreeNode node) {
		return true;
	}
}
