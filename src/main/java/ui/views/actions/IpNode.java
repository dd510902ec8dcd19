/*
 * A filter-tree node for one generation-target group, labelled with the group's display name and
 * returning that group as its user object. accepts rejects an IP summary when any of the summary's
 * known generation-target groups matches this node's group, and accepts it otherwise, including
 * when the summary has none.
 */
package ui.views.actions;

import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.coregen.GenerationTarget;
import ui.data.coregen.GenerationTargetGroup;
import ui.data.coregen.IpDataSummary;

class IpNode extends DefaultMutableTreeNode implements TreeNodeFilter {

	private final GenerationTargetGroup	ip;

	IpNode(GenerationTargetGroup targetGroup) {
		super(targetGroup);
		ip = targetGroup;
	}

	public GenerationTargetGroup getIp() {
		return ip;
	}

	@Override
	public String toString() {
		return getIp().getDisplayName();
	}

	@Override
	public boolean accepts(IpDataSummary summary) {
		GenerationTargetGroup tmpIp;
		for (Iterator iterator = GenerationTarget.getKnownGenerationTargetGroups(summary).iterator(); iterator.hasNext(); ) {
			tmpIp = (GenerationTargetGroup) iterator.next();
			if (tmpIp.matches(getIp())) {
				return false;
			}
		}

		return true;
	}

	@Override
	public Object getUserObject() {
		return getIp();
	}
}
