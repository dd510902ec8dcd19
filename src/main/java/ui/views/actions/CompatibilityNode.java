/*
 * A filter-tree node whose label is compared with an IP's status for the current project's part;
 * without a project every IP is rejected.
 */
package ui.views.actions;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.coregen.CoreContext;
import ui.data.coregen.IpDataSummary;

class CompatibilityNode extends DefaultMutableTreeNode implements TreeNodeFilter {

	final CatalogFilterOptions	view;

	CompatibilityNode(final CatalogFilterOptions view, Object obj) {
		super(obj);
		this.view = view;
	}

	@Override
	public boolean accepts(IpDataSummary summary) {
		String coreProject = null;
		if (view.project == null) {
			return false;
		}
		coreProject = (summary.getStatusForPart(new CoreContext(view.project.getProject().getPart())));
		// An empty status is rejected under the "Incompatible" node but accepted under any other
		// non-empty label, because it differs from that label.
		if (coreProject.isEmpty() && getUserObject().toString().equals("Incompatible")) {
			return false;
		}
		return !coreProject.equals(getUserObject().toString());
	}
}
