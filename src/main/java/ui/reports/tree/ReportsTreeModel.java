package ui.reports.tree;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.report.util.ProjectUtils;
import ui.utils.HSystem;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckTreeNode;

/**
 * TreeModel that handles interactions with the displayed nodes for TreeView.
 * 
 */
class ReportsTreeModel extends BaseTreeModel 
{
	private final DefaultMutableTreeNode rootNode;

	
	public ReportsTreeModel() {
		// The root comes from a static helper because nothing can run before super.
		super(loadReports());
		this.rootNode = getRootNode();
	}
	

	// Returns null when the reports file cannot be read.
	private static CheckTreeNode loadReports() {
		try {
			return ProjectUtils.loadReports("Reports", new java.io.File(System.getProperty("user.home"), "reports.json").getPath());
		}
		catch (Exception x) {
			// The stack trace is printed only when HSystem.kreymer() is true; otherwise the
			// failure is silent.
			if (HSystem.kreymer()) {
				x.printStackTrace();
			}
		}
		
		return null;
	}
}
