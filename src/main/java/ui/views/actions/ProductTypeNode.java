package ui.views.actions;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.coregen.IpDataSummary;

/**
 * This class corresponds to the origin of an IP: vendor, user or duplicate.
 */
class ProductTypeNode extends DefaultMutableTreeNode implements TreeNodeFilter {

	ProductTypeNode(Object obj) {
		super(obj);
	}

	@Override
	public boolean accepts(IpDataSummary summary) {

		// The "User" node hides non-vendor IPs and the "Xilinx" node hides vendor IPs; the labels
		// must match exactly.
		if (getUserObject().toString().equals("User") && !summary.isBuiltIn()) {
			return false;
		}
		if (getUserObject().toString().equals("Xilinx") && summary.isBuiltIn()) {
			return false;
		}
		// The "Duplicate" node hides only duplicates; any other label accepts everything.
		if (getUserObject().toString().equals("Duplicate") && summary.isDuplicate()) {
			return false;
		}
		return true;
	}
}
