package ui.views.actions;

import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.coregen.IpDataSummary;
import ui.utils.Strings;

/**
 * This class corresponds to an Interface such as AXI_4
 * When user selects AXI_4, we  don't want to show any IPs that take AXI_4 as an interface
 */
class TaxonomyNode extends DefaultMutableTreeNode implements TreeNodeFilter {

	TaxonomyNode(Object obj) {
		super(obj);
	}

	@Override
	public boolean accepts(IpDataSummary summary) {
		// The "Other" node hides IPs with no interfaces at all and shows every IP that has at
		// least one.
		if (getUserObject().toString().equals("Other")) {
			return summary.getInterfaceSet().size() != 0;
		}
		for (Iterator iterator = summary.getInterfaceSet().iterator(); iterator.hasNext();) {
			String s = (String) iterator.next();
			// Only the first token of the node label is compared with each interface name, so any
			// text after that token does not take part in the match.
			if (s.equals(Strings.tokenizeString(getUserObject().toString()).get(0))) {
				return false;
			}
		}
		return true;
	}
}
