/*
 * Explorer panel hosting the reports tree. createTreeView builds the model once, configures the
 * FilterTree with its renderer and mouse listener, then calls refresh. refresh reapplies the
 * active project tab's selection and expands all rows without rebuilding the model, and does
 * nothing until createTreeView has set treeModel.
 */
package ui.reports.tree;

import javax.swing.ToolTipManager;
import javax.swing.tree.TreeSelectionModel;

import ui.frmwork.resource.HResource;
import ui.report.view.ExplorerTab;
import ui.report.view.ReportPanel;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.tree.FilterTree;
import ui.views.save.PlanAheadTab;

/**
 * Explorer panel showing the reports tree.
 */
public class ReportsPanel extends ReportPanel {
	
	private ReportsTreeModel treeModel;
	
	public ReportsPanel(PlanAheadTab planAheadTab) {
		super(planAheadTab, ExplorerTab.REPORTS);
	}

	@Override
	public void refresh() {
		if (treeModel == null) {
			return;
		}
		
		treeView.setupSelection(getPlanAheadTab().getActiveProjectTab().getSelection(), this);
		treeView.expandAll();
	}

	@Override
	protected void createTreeView() {
		treeModel = new ReportsTreeModel();
		treeView = new FilterTree(treeModel, (HResource) null);
		treeView.setScrollsOnExpand(false);
		// A toggle click count of zero stops clicks from expanding or collapsing rows, so a
		// double-click is handled only by the mouse listener.
		treeView.setToggleClickCount(0);
		treeView.setRootVisible(true);
		treeView.setShowsRootHandles(true);
		treeView.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		treeView.setBackground(HColorUtils.getDefaultPanelBackground());
		treeView.setCellRenderer(new ReportsCellRenderer(this));
		treeView.getFilterField().setKeepAllChildren(true);
		treeView.setSearchable(false);
		
		treeView.expandAll();
		treeView.addMouseListener(new ReportsMouseListener(this));
		
		refresh();
		ToolTipManager.sharedInstance().registerComponent(treeView);
	}
}
