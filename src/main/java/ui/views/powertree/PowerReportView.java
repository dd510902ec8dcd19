/*
 * Builds and maintains a power report tab: a navigation tree of report sections, each backed by a
 * panel kept in nodesByName and registered with the card container. createRootNode and
 * refreshReport both go through rebuildTree. rebuildTree clears the tree, the map and the cards,
 * then adds Settings, Summary, Power Supply and, when any row exists, a Utilization Details group.
 * The summary panel gets a NodeSelectionHandler so it can switch sections through
 * selectNodeByTitle. A rerun asks for confirmation when the report is not stale, then runs a
 * RerunTask in a TaskDialog. cleanup tears down the panels and the PowerTreeBuilder, and does
 * nothing once reportData is null.
 */
package ui.views.powertree;

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.experiment.ExperimentRun;
import ui.data.power.PowerBreakdown;
import ui.data.power.PowerCategory;
import ui.data.power.PowerReport;
import ui.dlg.common.TaskDialog;
import ui.resource.ResourceKeys;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.TreeListener;
import ui.utils.swing.report.TreeNode2;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewContext2;
import ui.views.ViewContext;
import ui.views.powertable.PowerTreeBuilder;
import ui.views.power.summary.PowerResultSummaryPanel;

public class PowerReportView extends ReportContainer
{
	/**
	 * Maps a section title to its panel. Because the key is the title, adding a second section
	 * with the same title replaces the first panel here, while both tree nodes remain.
	 */
	protected HashMap nodesByName;
	/**
	 * Kept so that refreshReport can rebuild the same root in place instead of creating a new
	 * tree.
	 */
	private TreeNode2 rootNode;
	
	private PowerResultTreeNode navigationTree;
	private ReportToolBarPane toolBarPane;

	public PowerReportView(PowerTreeBuilder report, PowerResultsView parentTab, boolean refreshBlocked)
	{
		super(report, parentTab, refreshBlocked);
		
		// The tree is expanded before selection so the summary node is visible when it is
		// selected.
		navTree.expandAll();
	
		// The summary panel is looked up by its section name. If no panel is registered under that
		// name, no node is selected initially.
		ReportSectionPanel summary = (ReportSectionPanel)nodesByName.get(ReportSection.SUMMARY.getName());
		
		if (summary != null) {
			selectNodeByTitle(summary.getTitle());
		}
	}
	
	final void selectNodeByTitle(String title)
	{
		TreeNode2 node;
		// The search starts at the navigation tree's root. A title with no matching node leaves
		// the current selection unchanged.
		node = navTree.findNodeByName(navTree.getRootNode(), title);
		if (node != null) {
			navTree.selectNode(node);
		}
	}
	
	@Override
	public String getDisplayName2() {
		return getDisplayName();
	}
	
	@Override
	public String getTabName()
	{
		return getResultName();
	}
	
	@Override
	public String getReportTypeName()
	{
		return "Power";
	}
	
	@Override
	public String getTabTitle()
	{
		// The text is appended after the name, for example "run1" becomes "run1 (saved)". This
		// happens only under Synthetica, and only when the report is frozen or its model is
		// locked.
		String prefix = HLookAndFeel.isSyntheticaLNF() && (isFrozen() || isRefreshBlocked()) ? 
						" (saved)" : "";
		
		return getDisplayName2() + prefix;
	}
	
	@Override
	protected TreeNode2 createRootNode()
	{
		// The map is created on first use because this class has no other place that creates it;
		// the constructor and getReport read it after the root is built.
		if (nodesByName == null)
		{
			nodesByName = new HashMap();
		}
		
		this.rootNode = new TreeNode2(new NodeData("Report Contents", null), true);
		
		this.rebuildTree(this.rootNode);
		
		return this.rootNode;
	}

	private void rebuildTree(TreeNode2 rootNode)
	{
		// The tree, the map and the cards are cleared together so they never hold sections from an
		// earlier build.
		rootNode.removeAllChildren();
		nodesByName.clear();
		reportCards.cleanup();
		PowerTreeBuilder descriptor = getPowerView();
		
		// Without report data the root is left with no children and no sections are registered.
		if (descriptor == null) return;
		
		String title = ReportSection.SETTINGS.getName();
		ReportSectionPanel panel = new SettingsView(getViewContext(), title, title, descriptor);
		addOutputNode(rootNode, title, panel);

		title = ReportSection.SUMMARY.getName();
		panel = new PowerResultSummaryPanel(getViewContext(), title, title, descriptor,
				new NodeSelectionHandler(this));
		// Power is taken for the builder's current device. This is why refreshReport sets the
		// device before rebuilding.
		float totalPower = descriptor.getPowerModel().getPowerOf(descriptor.getDevice());
		float totalCurrent = descriptor.getPowerModel().getTotalCurrent();
		addNode(rootNode, title, panel, totalPower, totalCurrent);

		title = ReportSection.SUPPLY.getName();
		panel = new SupplyView(getViewContext(), title, title, descriptor);
		addOutputNode(rootNode, title, panel);

		final String detailsLabel = ReportSection.DETAILS.getName();
		
		// The details group node is created up front, but it is attached to the root only if at
		// least one child section is added.
		TreeNode2 detailsGroup = new FloatTreeNode(new NodeData(detailsLabel, null), -1.0f);

		title = detailsLabel;
		
		PowerReport reportModel = descriptor.getPowerModel();
		
		int totalTypeCount = reportModel.getTypeTable().getTotalTypeCount();
		// The first call passes the total type count as the type id, ahead of the per-type loop.
		boolean hasRows = addUtilizationNode(descriptor, detailsGroup, detailsLabel, reportModel, totalTypeCount);

		for (int i = 0; i < reportModel.getTypeCount(); i++)
		{
			// Types of the kind tested by isPsType are skipped here; the processor section is
			// added separately by addProcessorNode.
			if (reportModel.getTypeTable().isPsType(i)) continue;
			// The call is written before "|| hasRows" so that it runs on every pass. Short-circuit
			// evaluation would skip it if hasRows came first and was already true.
			hasRows = addUtilizationNode(descriptor, detailsGroup, detailsLabel, reportModel, i) || hasRows;
		}
		hasRows = addProcessorNode(descriptor, detailsGroup, detailsLabel, reportModel) || hasRows;
		
		if (hasRows) {
			rootNode.add(detailsGroup);
		}
		
		// register every section panel with the card container
		for (Iterator iter = nodesByName.entrySet().iterator(); iter.hasNext();)
		{
			Map.Entry mapEntry = (Map.Entry)iter.next();
			// Each panel in the map is registered, so a panel replaced by a duplicate title never
			// reaches the cards. HashMap iteration order is unspecified, so the registration order
			// is arbitrary.
			reportCards.addReport((ReportSectionPanel)mapEntry.getValue());
		}
		
		TreeListener model = navTree.getSectionModel();
		
		// The navigation tree's model is told that the structure changed; if there is no model, no
		// notification is sent.
		if (model != null) {
			model.nodeStructureChanged(rootNode);
		}
		
	}
	
	private boolean addUtilizationNode(PowerTreeBuilder descriptor, TreeNode2 parentNode, String detailsLabel, PowerReport reportModel, int i)
	{
		boolean hasRows = false;
		
		// Returns false without adding a node when the builder has no row for this type id.
		if (!descriptor.hasRow(i)) return hasRows;
		
		PowerBreakdown typeTable = reportModel.getTypeTable();
		TreeNode2 group = parentNode;
		
		// nested types are grouped under their parent type's node
		if (typeTable.isSignalLikeType(i))
		{
			// For example, a signal-like type whose parent type is named "Clocks" is placed in a
			// "Clocks" group. The group is created with the parent's rate as its weight if it does
			// not exist yet.
			int parentId = typeTable.getParentTypeId(i);
			String parentName = reportModel.getTypeName(parentId);
			group = findOrCreateGroup(parentNode, parentName, reportModel.getRateAt(parentId));
		}
		
		String utilizationName = reportModel.getTypeName(i);
		// The panel's label is the details label plus the type name, for example "Utilization
		// Details - Clocks".
		addOutputNodeWeighted(group, utilizationName,
				new DetailsView(getViewContext(), utilizationName, detailsLabel + " - " + utilizationName, descriptor, i),
				reportModel.getRateAt(i));
		hasRows = true;
		return hasRows;
	}
	
	private boolean addProcessorNode(PowerTreeBuilder descriptor, TreeNode2 parentNode, String detailsLabel, PowerReport reportModel)
	{
		boolean hasRows = false;
		
		// The row check uses the PT_PS7_PROCESSOR id, while the label and weight come from the PS7
		// category id.
		int psTypeId = PowerCategory.PT_PS7_PROCESSOR.getID();
		
		if (!descriptor.hasRow(psTypeId)) return hasRows;
		
		String label = reportModel.getTypeName(PowerCategory.PS7.getID());
		
		addOutputNodeWeighted(parentNode, label,
				new PowerResultProcessorUtilizationPanel(getViewContext(), label, detailsLabel + " - " + label, descriptor, psTypeId),
				reportModel.getRateAt(PowerCategory.PS7.getID()));
		hasRows = true;
		
		return hasRows;
	}

	private TreeNode2 findOrCreateGroup(TreeNode2 parentNode, String label, float weight)
	{
		// The group is reused when it already exists, so several nested types sharing a parent end
		// up under a single node.
		TreeNode2 group = findChild(parentNode, label);
		
		if (group == null)
		{
			group = new FloatTreeNode(new NodeData(label, null), weight);
			parentNode.add(group);
		}
		
		return group;
	}

	private TreeNode2 findChild(DefaultMutableTreeNode parentNode, String label)
	{
		TreeNode2 result = null;
		
		for (Enumeration iter = parentNode.children(); iter.hasMoreElements(); )
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)iter.nextElement();
			
			// Nodes are matched by their toString text, and the first match is returned. The
			// method returns null when no child matches, and the match is cast to TreeNode2.
			if (label.equals(node.toString()))
			{
				result = (TreeNode2)node;
				break;
			}
		}

		return result;
	}

	private TreeNode2 addOutputNode(TreeNode2 rootInterface, String title, ReportSectionPanel panel)
	{
		// Passes -1 as the weight for sections that are not weighted.
		return addOutputNodeWeighted(rootInterface, title, panel, -1);
	}

	private TreeNode2 addOutputNodeWeighted(TreeNode2 rootInterface, String title, ReportSectionPanel panel, float weight)
	{
		// Passes -1 as the current; only the summary node receives a real current value, through
		// addNode.
		return addNode(rootInterface, title, panel, weight, -1);
	}

	private TreeNode2 addNode(TreeNode2 rootInterface, String title, ReportSectionPanel panel, float totalPower, float totalCurrent)
	{
		// The panel is stored under its title before the node is made, so getReport finds it by
		// that same title.
		nodesByName.put(title, panel);
		TreeNode2 reportItem = new FloatTreeNode(new NodeData(title, null), totalPower, totalCurrent);
		rootInterface.add(reportItem);
		return reportItem;
	}

	@Override
	public ReportSectionPanel getReport(String reportName)
	{
		return (ReportSectionPanel)nodesByName.get(reportName);
	}

	public ViewContext getViewContext()
	{
		// Returns null unless the parent tab is a PowerResultsView. Panels built in rebuildTree
		// receive whatever this returns.
		if (parentTab != null && parentTab instanceof PowerResultsView)
			return ((PowerResultsView)parentTab).getView();
		
		return null;
	}

	public PowerTreeBuilder getPowerView()
	{
		if (reportData != null && reportData instanceof PowerTreeBuilder)
			return (PowerTreeBuilder)reportData;
		else
			return null;
	}

	public String getDisplayName()
	{
		String resultName = getResultName();
		// For the current result, the current run's name is shown instead of the result name.
		String result = isCurrentResult(resultName) ? ((ViewContext2)(parentTab.getBaseTab())).getCurrentRun().getName() : resultName;
		
		return result;
	}

	public String getResultName()
	{
		return getPowerView() != null ? getPowerView().getPowerModel().getResult() : "";
	}

	@Override
	public void unfreeze()
	{
		// frozen becomes true exactly when this report shows the current run's result, and false
		// otherwise.
		frozen = isCurrentResult(getResultName());
	}

	@Override
	public boolean isRefreshBlocked()
	{
		return getPowerView().getPowerModel().isLocked();
	}
	
	@Override
	public String getOutputPath()
	{
		// An empty path is returned when there is no builder or model. RerunTask treats that as
		// "nothing to run".
		return getPowerView() != null && getPowerView().getPowerModel() != null ?
			getPowerView().getPowerModel().getReportPath(getResultName(), true) : "";
	}

	@Override
	protected NavigatorTree createNavTree()
	{
		String dummyDocName4Resources = "Report Navigation Tree";
		navigationTree = new PowerResultTreeNode(this, null, getPowerView().getPowerModel(),
				ResourceKeys.PowerResultTab_REPORT_NAVIGATION_TREE);
		
		return navigationTree;
	}
	
	
	public void refreshReport()
	{
		// update the device
		getPowerView().setDevice(getViewContext().getDesign().getDevice());
		// The save button is shown only when the report is neither frozen nor locked; otherwise it
		// is hidden.
		if (toolBarPane != null) {
			toolBarPane.refreshInfo();
			if (!isFrozen() && !isRefreshBlocked())
			toolBarPane.setSaveEnabled(true);
			else toolBarPane.setSaveEnabled(false);
		}
		
		// The navigation tree gets the model before the sections are rebuilt, then the tree is
		// expanded again because the rebuild replaces all nodes.
		refreshNavigationTree();
		rebuildTree(rootNode);
		this.repaint();
		navTree.expandAll();
	}
	
	private void refreshNavigationTree()
	{
		if (navigationTree != null)
			navigationTree.setPower(getPowerView().getPowerModel());
	}
	
	protected void clearNodes()
	{
		if (rootNode != null)
			rootNode.removeAllChildren();
		// Only panels of type PowerResultBasePanel are cleaned up; any other panel is just dropped
		// when the map is cleared.
		for (Iterator iter = nodesByName.values().iterator(); iter.hasNext();)
		{
			ReportSectionPanel panel = (ReportSectionPanel)iter.next();
			
			if (panel instanceof PowerResultBasePanel)
			{
				panel.cleanup();
			}
		}
		
		nodesByName.clear();
		
		navTree.clear();
	}

	public void rerun(PowerReportView reportView)
	{
		// A stale report reruns at once. An up-to-date one reruns only if the user's choice is 0.
		if (!reportView.isStale())
		{
			String message = "The report '" + reportView.getTabName() + "' is up to date. Rerun anyway?";
			int userChoice = MessageDialogs.showTypedOptionDialog(getViewContext().getTopLevelFrame(), message, "Rerun Report", 2);
			
			if (userChoice != 0) return;
		}

		// The RerunTask constructor removes reportView from the parent tab straight away, before
		// the dialog starts the task.
		RerunTask bkgTask = new RerunTask(this, reportView,
				getOutputPath());
		
		new TaskDialog(getViewContext().getTopLevelFrame(), bkgTask).startLongTask();
	}

	@Override
	public void rerun()
	{
		rerun(this);
	}
	
	@Override
	public void cleanup()
	{
		// Returning early when reportData is null makes a second call do nothing.
		if (reportData == null) return;
		
		// Nodes are cleared before reportData is nulled, while the sections still exist.
		clearNodes();
		
		if (reportData instanceof PowerTreeBuilder)
			((PowerTreeBuilder)reportData).cleanup();
		
		reportData = null;
		
		super.cleanup();
	}

	protected String getViewKey()
	{
		return "_power_view";
	}

	@Override
	protected ReportTreeView createToolbar(NavigatorTree navTree)
	{
		// The pane is kept so refreshReport can update its info and its save button.
		toolBarPane = new ReportToolBarPane(this, this, navTree);
		return toolBarPane;
	}
	
	@Override
	public void onReportSaved(String outputPath)
	{
		getPowerView().getPowerModel().setSavedPath(outputPath);
	}

	public boolean isCurrentResult(String resultName)
	{
		ExperimentRun currentRun = ((ViewContext2)parentTab.getBaseTab()).getCurrentRun();
		// The current run's report file name, minus ".rpx", must equal the result name. For
		// example, ".../run1.rpx" matches "run1". There is no match when no run is current.
		return currentRun != null && resultName.equals(new File(currentRun.getPowerReportFile()).getName().replace(".rpx", ""));
	}
}
