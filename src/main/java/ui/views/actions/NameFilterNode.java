package ui.views.actions;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.coregen.IpDataSummary;

/**
 * This class corresponds to a license type; IPs with that license type are rejected.
 */
class NameFilterNode extends DefaultMutableTreeNode implements TreeNodeFilter {

	NameFilterNode(Object obj) {
		super(obj);
	}

	@Override
	public boolean accepts(IpDataSummary summary) {
		// Rejects an IP only when its license type equals the node label exactly; a null license
		// type is always accepted.
		return !getUserObject().toString().equals(summary.getLicenseType());
	}
}
