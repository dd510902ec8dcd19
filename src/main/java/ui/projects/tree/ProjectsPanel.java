package ui.projects.tree;

import javax.swing.ToolTipManager;
import javax.swing.tree.TreeSelectionModel;

import ui.PlanAhead;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.report.util.ProjectUtils;
import ui.report.view.ExplorerTab;
import ui.report.view.ReportPanel;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.tree.FilterTree;
import ui.views.save.PlanAheadTab;

/**
 * Explorer panel showing the projects and their source files.
 */
public class ProjectsPanel extends ReportPanel {
	
	private ProjectsTreeModel treeModel;
	
	public ProjectsPanel(PlanAheadTab planAheadTab) {
		super(planAheadTab, ExplorerTab.SOURCES);
	}

	@Override
	public void refresh() {
		if (treeModel == null) {
			return;
		}
		
		// Unlike the reports tree, the project tree is rebuilt from current projects on every
		// refresh.
		treeModel.rebuild();
		// Selection is restored after the rebuild, because rebuild replaces all nodes.
		treeView.setupSelection(getPlanAheadTab().getActiveProjectTab().getSelection(), this);
		treeView.expandAll();
	}

	@Override
	protected void createTreeView() {
		treeModel = new ProjectsTreeModel();
		treeView = new FilterTree(treeModel, (HResource) null);
		treeView.setScrollsOnExpand(false);
		treeView.setToggleClickCount(0);
		treeView.setRootVisible(true);
		treeView.setShowsRootHandles(true);
		treeView.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		treeView.setBackground(HColorUtils.getDefaultPanelBackground());
		treeView.setCellRenderer(new ProjectsCellRenderer(this));
		treeView.getFilterField().setKeepAllChildren(true);
		treeView.setSearchable(false);
		
		treeView.expandAll();
		treeView.addMouseListener(new ProjectsMouseListener(this));
		
		refresh();
		ToolTipManager.sharedInstance().registerComponent(treeView);
	}
	
	
	/**
	 * Opens the project summary.
	 */
	final void reloadSolution() {
		ProjectUtils.openProjectSummary();
	}
	
	
	/**
	 * objectType receives a file path from the mouse listener.
	 */
	final void openItem(final String objectType) {
		ProjectUtils.showTreeTableView(objectType);
	}
	
	
	/**
	 * Makes the project of the given node the active project.
	 * @param node
	 */
	final void activateProject(ProjectNode node) {
		// Already active projects are left alone, which avoids a redundant setProject.
		if (!node.isActive()) {
			String name = node.getName();
			// The display name carries a " [OpenCL]" suffix, so the part before the last space is
			// the project name. A project name containing a space is kept whole.
			name = name.substring(0, node.getName().lastIndexOf(" "));
			Project project = PlanAhead.sharedInstance().findProject(name);
			ProjectUtils.setProject(project);
		}
	}
}
