/*
 * Shows a design analysis report as a navigation tree of sections beside the panel of the chosen
 * section. populateTree reads the report context and adds one node and one section panel for each
 * result group, using a placeholder panel when a group has no items. Every panel is registered by
 * name in viewsByName and in the report cards. That map also drives the Hide Unused check box,
 * column hiding in each section and cleanup, while a tree filter hides nodes whose count is zero.
 * reloadWithSettings applies new settings to the report and rebuilds the tree.
 */
package ui.views.designanalysis;

import com.jidesoft.filter.Filter;
import com.jidesoft.tree.FilterableTreeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

import ui.data.reports.rda.PathWrapper;
import ui.data.reports.rda.ReportSettings;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.event.FrameworkEvent;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.ReportTreeView;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.TreeListener;
import ui.utils.swing.report.TreeNode2;
import ui.views.BannerMessage;
import ui.views.ViewContext;

public class DesignAnalysisView extends ReportContainer {

	/**
	 * Section panels keyed by the same name given to their tree node; it is a HashMap, so loops
	 * over it visit sections in no set order.
	 */
	protected HashMap viewsByName;
	private TreeNode2 rootNode;
	/**
	 * Marks the filter added by setUnusedOnlyFilter, so that only that filter is removed when
	 * unused sections are shown again.
	 */
	private static String usedOnlyFilterName = "usedOnly";
	ResourceCheckBox hideUnusedAction;
	private String reportType;

	public DesignAnalysisView(DesignAnalysisContext report, DesignAnalysisResultsView resultView, boolean resume) {
		
		super(report, resultView, resume);
		
		navTree.expandAll();
		
		// The root only holds the top-level sections, so it is hidden after expanding and those
		// sections become the visible top level.
		navTree.setRootVisible(false);
		

		// Select the first section with path results if any
		selectFirstSection(report);
		
		// Filter the unused sections by default
		setUnusedOnlyFilter(true);
	}
	
	private void selectNodeNamed(String nodeName) {
		TreeNode2 child = navTree.findNodeByName(navTree.getRootNode(), nodeName);
		if( child != null ) {
			navTree.selectNode(child);
		}
	}
	
	public String getDisplayName2() {
		return getReportName();
	}
	
	public String getName() {
		return getReportName();
	}
	
	public String getHelpId() {
		return "DesignAnalysis";
	}

	public String getDescription() {
		StringBuilder b = new StringBuilder();
		b.append(getReportName());
		return b.toString();
	}
	
	protected TreeNode2 createRootNode() {

		// The map has no initializer, so it is created on first use here; populateTree clears and
		// fills it and needs it to be non-null.
		if( viewsByName == null )
			viewsByName = new HashMap();

	
		rootNode = new TreeNode2(new NodeData("Report Contents", null), true);
		populateTree(rootNode);
		// The Hide Unused check box and the column state are set up only under the Synthetica look
		// and feel; with any other look and feel neither is touched here.
		if(HLookAndFeel.isSyntheticaLNF()){
			addHideUnusedButton();
			// new reports will hide unused by default, so make sure we set the state of each
			// section view
			setUnusedOnlyState(true);
		}
		
		return rootNode;
	}
	
	
	private void populateTree(TreeNode2 node) {
		
		// Clears the previous tree, panel map and report cards first, so a rebuild from
		// reloadWithSettings leaves no old sections behind.
		node.removeAllChildren();
		viewsByName.clear();
		reportCards.cleanup();
				
		DesignAnalysisContext report = getReport();
		// With no report the emptied root stays as it is, and the tree model is neither notified
		// nor given a selection.
		if (report == null) {
			return;
		}
			
		report.sortItems(report.getPlacedTileItems());

		// The General section is always the first node under the root and carries no count.
		String tabName = SetupOption.GENERAL.getName();
		addSection( node, tabName, 
								new GeneralReportView(getViewContext(), tabName, tabName, report), null);
		
		this.reportType = report.getCommand();
		// The timing group appears when the setup, hold or LL distribution list has items, or when
		// the command that produced the report contains "timing". Inside it all three sections are
		// then added, each as a real table when it has items and otherwise as an empty placeholder
		// with count 0.
		if (report.getPathEntries().size() > 0 
			|| report.getHoldPathEntries().size() > 0
			|| report.getLlDistributionItems().size() > 0
			|| reportType.contains("timing")
			) {

			if( report.getPathEntries().size() > 0 ) {
				// Whether the first setup entry hasPrePath decides between the extended and the
				// plain setup view for the whole list; selectFirstSection makes the same choice.
				boolean isExtendReport = ((PathWrapper) report.getPathEntries().get(0)).hasPrePath();
				if (isExtendReport) {
					tabName = SetupOption.SETUPEXTEND.getName();
					addSection( node, tabName, new SetupExtendView(this, getViewContext(), tabName, tabName, report, report), report.getPathEntries().size());
				}
				else {
					tabName = SetupOption.SETUPPATHS.getName();
					addSection( node, tabName, new SetupPathsTab(this, getViewContext(), tabName, tabName, report,report), report.getPathEntries().size());
				}
			}
			else {
				tabName = SetupOption.SETUPPATHS.getName();
				addSection( node, tabName, new OverlayReportView(getViewContext(), tabName, tabName, report, ""), 0);
			}
			
			if( report.getHoldPathEntries().size() > 0 ) {
				boolean isExtendReport = ((PathWrapper) report.getHoldPathEntries().get(0)).hasPrePath();
				if (isExtendReport) {
					tabName = SetupOption.HOLDEXTEND.getName();
					addSection( node, tabName, new HoldExtendTab(this, getViewContext(), tabName, tabName, report, report), report.getHoldPathEntries().size());
				}
				else {
					tabName = SetupOption.HOLDPATHS.getName();
					addSection( node, tabName, new HoldPathsTab(this, getViewContext(), tabName, tabName, report, report), report.getHoldPathEntries().size());
				}
			}
			else {
				tabName = SetupOption.HOLDPATHS.getName();
				addSection( node, tabName, new OverlayReportView(getViewContext(), tabName, tabName, report, ""), 0);
			}
			

			tabName = SetupOption.LLDISTRIBUTION.getName();
			if( report.getLlDistributionItems().size() > 0 ) {
				addSection( node, tabName, new LLDistributionTab(this, getViewContext(), tabName, tabName, report, report), report.getLlDistributionItems().size());
			}
			else {
				addSection( node, tabName, new OverlayReportView(getViewContext(), tabName, tabName, report, ""), 0);
			}
		}

		// Complexity is shown when there are items, design items or a message, or when the command
		// contains "complexity"; items win over design items, and only when both are empty does a
		// placeholder show the message.
		if (	report.getComplexityItems().size() > 0 ||
				report.getComplexityDesignItems().size() > 0 ||
				Strings.isValid(report.getComplexityMessage()) ||
				reportType.contains("complexity")) {
			
			tabName = SetupOption.COMPLEXITY.getName();
			if( report.getComplexityItems().size() > 0 ) {
				addSection( node, tabName, new ComplexityTab(this, getViewContext(), tabName, tabName, report, report), report.getComplexityItems().size());
			}
			else if (report.getComplexityDesignItems().size() > 0) {
				addSection( node, tabName, new ComplexityDesignTab(this, getViewContext(), tabName, tabName, report, report), report.getComplexityDesignItems().size());				
			}
			else {	
				String message = report.getComplexityMessage();
				// The last argument is true only when the report supplied a message for the empty
				// section.
				addSection( node, tabName, new OverlayReportView(getViewContext(), tabName, tabName, report, message), 0, Strings.isValid(message));
			}
		}

		if (	report.getPlacedMaximumItems().size() > 0 ||
				Strings.isValid(report.getPlacedMaximumMessage()) ||
				report.getSlrNetCrossingItems().size() > 0 ||
				Strings.isValid(report.getSlrNetCrossingMessage()) ||
				report.getPlacedTileItems().size() > 0 ||
				Strings.isValid(report.getPlacedTileMessage()) ||
				report.getInitialRouterMaximumItems().size() > 0 ||
				Strings.isValid(report.getInitialRouterMessage()) ||
				report.getInitialEstimatedCongestionItems().size() > 0 ||
				Strings.isValid(report.getInitialEstimatedMessage()) ||
				report.getEffectiveRouterCongestionItems().size() > 0 ||
				Strings.isValid(report.getEffectiveRouterMessage()) ||
				report.getRouterMaximumItems().size() > 0 ||
				Strings.isValid(report.getRouterMaximumMessage()) ||
				reportType.contains("congestion")) {

			String nodeText = SetupOption.CONGESTION.getName();
			// The group count adds placed maximum, SLR net crossing, placed tile and router
			// maximum items only. For example, 3 placed maximum items and 2 placed tile items give
			// 5, even though both placed tile sections show 2 and the initial and effective router
			// sections are not counted.
			int total = report.getPlacedMaximumItems().size();
			total += report.getSlrNetCrossingItems().size();
			total += report.getPlacedTileItems().size();
			total += report.getRouterMaximumItems().size();
			
			// The group node is added straight to the tree rather than through addSection, so no
			// panel for it exists in viewsByName.
			CheckableNode congestionRoot = new CheckableNode(new NodeData(nodeText, total), false);
			node.add(congestionRoot);

			tabName = SetupOption.PLACEDMAXIMUM.getName();
			if (report.getPlacedMaximumItems().size() > 0) {
				addSection(congestionRoot, tabName, new PlacedMaximumTab(this, getViewContext(), tabName, tabName, report, report), report.getPlacedMaximumItems().size());			
			}
			else {
				String message = report.getPlacedMaximumMessage();
				addSection( congestionRoot, tabName, new OverlayReportView(getViewContext(), tabName, tabName, report, message), 0, Strings.isValid(message));
			}

			tabName = SetupOption.SLRNETCROSSING.getName();
			if (report.getSlrNetCrossingItems().size() > 0) {
				addSection( congestionRoot, tabName, new NetCrossingTab(this, getViewContext(), tabName, tabName, report, report), report.getSlrNetCrossingItems().size());			
			}
			else {
				// When the SLR net crossing list is empty and its message is exactly this text, no
				// section is added at all; any other message, or none, gives a placeholder.
				if (!report.getSlrNetCrossingMessage().equals("Current device/part is not a SSI device")) {
					String message = report.getSlrNetCrossingMessage();
					addSection( congestionRoot, tabName, new OverlayReportView(getViewContext(), tabName, tabName, report, message), 0, Strings.isValid(message));
				}
			}

			// Placed tile items feed two sections, vertical and horizontal, each showing the full
			// item count; when there are none, both placeholders show the same message.
			if (report.getPlacedTileItems().size() > 0) {
				tabName = SetupOption.PLACEDTILEVERTICAL.getName();
				addSection( congestionRoot, tabName, new PlacedTileVerticalView(this, getViewContext(), tabName, tabName, report, report), report.getPlacedTileItems().size());
				tabName = SetupOption.PLACEDTILEHORIZONTAL.getName();
				addSection( congestionRoot, tabName, new PlacedTileHorizontalView(this, getViewContext(), tabName, tabName, report, report), report.getPlacedTileItems().size());	
			}
			else {
				tabName = SetupOption.PLACEDTILEVERTICAL.getName();
				String message = report.getPlacedTileMessage();
				addSection( congestionRoot, tabName, new OverlayReportView(getViewContext(), tabName, tabName, report, message), 0, Strings.isValid(message));				
				tabName = SetupOption.PLACEDTILEHORIZONTAL.getName();
				addSection( congestionRoot, tabName, new OverlayReportView(getViewContext(), tabName, tabName, report, message), 0, Strings.isValid(message));				
			}

			// This section exists only when one of its two lists has items; router maximum items
			// take priority, and otherwise the section is given the initial estimated congestion
			// name.
			if (report.getInitialRouterMaximumItems().size() > 0 || report.getInitialEstimatedCongestionItems().size() > 0) {
				tabName = SetupOption.INITIALROUTERMAXIMUM.getName();
				if (report.getInitialRouterMaximumItems().size() > 0) {
					addSection(congestionRoot, tabName, new InitialRouterMaximumView(this, getViewContext(), tabName, tabName, report, report), report.getInitialRouterMaximumItems().size());	
				}
				else if (report.getInitialEstimatedCongestionItems().size() > 0) {
					tabName = SetupOption.INITIALESTIMATEDCONGESTION.getName();
					addSection(congestionRoot, tabName, new InitialEstimatedCongestionView(this, getViewContext(), tabName, tabName, report, report), report.getInitialEstimatedCongestionItems().size());	
				}
				else {
					String message = report.getInitialEstimatedMessage();
					if (!Strings.isValid(message)) {
						message = report.getInitialRouterMessage();
					}
					addSection( congestionRoot, tabName, new OverlayReportView(getViewContext(), tabName, tabName, report, message), 0,	Strings.isValid(message));
				}
			} 
					
			tabName = SetupOption.EFFECTIVEROUTERCONGESTION.getName();
			if (report.getEffectiveRouterCongestionItems().size() > 0) {
				addSection(congestionRoot, tabName, new EffectiveRouterCongestionView(this, getViewContext(), tabName, tabName, report, report), report.getEffectiveRouterCongestionItems().size());			
			}
			else {
				String message = report.getEffectiveRouterMessage();
				addSection( congestionRoot, tabName, new OverlayReportView(getViewContext(), tabName, tabName, report, message), 0, Strings.isValid(message));
			}			

			tabName = SetupOption.ROUTERMAXIMUM.getName();
			if (report.getRouterMaximumItems().size() > 0) {
				addSection(congestionRoot, tabName, new RouterMaximumView(this, getViewContext(), tabName, tabName, report, report), report.getRouterMaximumItems().size());			
			}
			else {
				String message = report.getRouterMaximumMessage();
				addSection( congestionRoot, tabName, new OverlayReportView(getViewContext(), tabName, tabName, report, message), 0, Strings.isValid(message));
			}
		}
		
		// Every registered panel, placeholders included, goes to the report cards, in HashMap
		// order rather than the order the sections were added.
		for( Iterator i = viewsByName.entrySet().iterator(); i.hasNext(); ) {
			Map.Entry entry = (Map.Entry) i.next();
			ReportSectionPanel panel = (ReportSectionPanel) entry.getValue();
			reportCards.addReport(panel);
		}
		
		// Tells the tree model that the structure under this node changed, so the rebuilt sections
		// are shown; skipped when the tree has no section model.
		TreeListener listener = navTree.getSectionModel();
		if( listener != null )
			listener.nodeStructureChanged(node);
		
		// Selection happens after the model update, so the node looked up by name is already in
		// the tree.
		selectFirstSection(report);
	}

	
	/**
	 * Picks the first section with results in this order: setup, hold, LL distribution,
	 * complexity, placed maximum, SLR net crossing, placed tile vertical, and otherwise General.
	 * Complexity design items and the router sections are not checked, so a report holding only
	 * those opens on General.
	 */
	private void selectFirstSection(DesignAnalysisContext report) {
		
		if( report.getPathEntries().size() > 0 ) {
			boolean isExtendReport = ((PathWrapper) report.getPathEntries().get(0)).hasPrePath();
			if (isExtendReport) {
				selectNodeNamed(SetupOption.SETUPEXTEND.getName());
			}
			else {
				selectNodeNamed(SetupOption.SETUPPATHS.getName());
			}
		}
		else if( report.getHoldPathEntries().size() > 0 ) {
			boolean isExtendReport = ((PathWrapper) report.getHoldPathEntries().get(0)).hasPrePath();
			if (isExtendReport) {
				selectNodeNamed(SetupOption.HOLDEXTEND.getName());
			}
			else {
				selectNodeNamed(SetupOption.HOLDPATHS.getName());
			}
		}
		else if( report.getLlDistributionItems().size() > 0 )
			selectNodeNamed(SetupOption.LLDISTRIBUTION.getName());
		else if( report.getComplexityItems().size() > 0 )
			selectNodeNamed(SetupOption.COMPLEXITY.getName());
		else if( report.getPlacedMaximumItems().size() > 0 )
			selectNodeNamed(SetupOption.PLACEDMAXIMUM.getName());
		else if( report.getSlrNetCrossingItems().size() > 0 )
			selectNodeNamed(SetupOption.SLRNETCROSSING.getName());
		else if( report.getPlacedTileItems().size() > 0 )
			selectNodeNamed(SetupOption.PLACEDTILEVERTICAL.getName());
		else
			selectNodeNamed(SetupOption.GENERAL.getName());
	}
	
	private TreeNode2 addSection(TreeNode2 parent, String name, ReportSectionPanel panel, Integer count) {

		return addSection(parent, name, panel, count, false);
	}
	
	/**
	 * Registers the panel under its name and adds a node carrying that name and count; a repeated
	 * name replaces the earlier panel in the map while both nodes stay in the tree.
	 */
	private TreeNode2 addSection(TreeNode2 parent, String name, ReportSectionPanel panel, Integer count, boolean disabled) {

		viewsByName.put(name, panel);
		CheckableNode node = new CheckableNode(new NodeData(name, count), disabled);
		parent.add(node);
		return node;
	}
	
	
	public ReportSectionPanel getViewByName(String name) {
		return (ReportSectionPanel) viewsByName.get(name);
	}
	
	public void valueChanged(TreeSelectionEvent ev) {
		// Fires framework event 135 to the project and clears the report's metrics selection
		// before the superclass handles the new tree selection.
		FrameworkEvent he = new FrameworkEvent(135, this, null);
		((DesignAnalysisContext)reportData).getViewContext().getProject().fireEvent(he);
		((DesignAnalysisContext)reportData).clearMetricsSelection();
		
		super.valueChanged(ev);
	}
	
	// adds a "Hide Unused" check box to the toolbar of every section
	private void addHideUnusedButton(){
		// A single check box, starting checked, is handed to every section, and its listener acts
		// on this view; each call builds a new one.
		hideUnusedAction = new ResourceCheckBox("Hide Unused",true, ResourceStrings2.RDAResultTab_HIDE_UNUSED);
		hideUnusedAction.addActionListener(new HideUnusedSectionsAction(this));	
		ArrayList actions = new ArrayList();
		actions.add(hideUnusedAction);

		// add the hideUnusedAction to each of the subsections
		Set sections = viewsByName.entrySet();
		Iterator itr = sections.iterator();
		while (itr.hasNext()) {
			Map.Entry me = (Map.Entry)itr.next();
			ReportSectionPanel rsp = (ReportSectionPanel) me.getValue();
			rsp.addToolBarActions(actions);
		}
	}
	
	// sets all the AbstractDesignAnalysisPanel to only showing columns used (onlyShowColumns = true)
	// or all columns (onlyShowColumns = false)
	final void setUnusedOnlyState(boolean onlyShowColumns){
		// traverse the list, updating all the AbstractDesignAnalysisPanel views
		Set sections = viewsByName.entrySet();
		Iterator itr = sections.iterator();
		while (itr.hasNext()) {
			Map.Entry me = (Map.Entry)itr.next();
			ReportSectionPanel rsp = (ReportSectionPanel) me.getValue();
			// Only AbstractReportView sections have a content panel to inspect; that content may
			// be either panel type, and any other type is left unchanged.
			if (rsp instanceof AbstractReportView){
				// check if the content panel is an instanceof AbstractDesignAnalysisPanel, and use it
				// to set the state
				HPanel content = ((AbstractReportView)rsp).getContentPanel();
				if (content instanceof AbstractDesignAnalysisPanel){
					((AbstractDesignAnalysisPanel) content).setColumnsHidden(onlyShowColumns);
				}
				if( content instanceof AbstractDesignAnalysisPanel2 ) {
					((AbstractDesignAnalysisPanel2) content).setColumnsHidden(onlyShowColumns);
				}
			}
		}
		// Applies the same choice to the tree filter, so hidden columns and hidden sections stay
		// in step.
		setUnusedOnlyFilter(onlyShowColumns);
	}
	
	
	public ViewContext getViewContext() {
		// Returns null unless the parent tab is a DesignAnalysisResultsView, whose base tab serves
		// as the view context.
		if (parentTab != null && parentTab instanceof DesignAnalysisResultsView) {
			return (ViewContext) parentTab.getBaseTab();
		}
		return null;
	}
	
	public DesignAnalysisContext getReport(){
		if (reportData != null && reportData instanceof DesignAnalysisContext){
			return (DesignAnalysisContext) reportData;
		}
		return null;
	}
	
	public String getReportName(){
		return getReport() != null ? getReport().getName() : "";
	}

	@Override
	public String getTabName() {
		return getReportName();
	}

	protected String getReportTypeName() {
		return ActionCommand.REPORT_DESIGN_ANALYSIS.getShortName(true);
	}
	
	public void reloadWithSettings(ReportSettings reportSettings){
		// let the underlying model apply these settings and then repopulate the tree
		getReport().applySettings(getViewContext(), reportSettings);
		populateTree(rootNode);
		if(HLookAndFeel.isSyntheticaLNF()){
			// The rebuilt sections are new panels without the check box, so it is created and
			// added again and their columns are set back to hidden.
			addHideUnusedButton();
			setUnusedOnlyState(true);
		}
		repaint();
		navTree.expandAll();
	}
	
	/**
	 * Repaints the view after a color it shows was edited.
	 */
	public void fireDataChanged() {
		repaint();
	}

	protected void clearContents() {
		
		if (rootNode != null)
			rootNode.removeAllChildren();
		
		for( Iterator i = viewsByName.values().iterator(); i.hasNext(); ) {
			Object o = i.next();
			// Only AbstractReportView sections are cleaned up here, and each of them releases its
			// own content panel.
			if( o instanceof AbstractReportView ) {
				((AbstractReportView) o).cleanup();
			}
		}

		viewsByName.clear();
		navTree.clear();	
	}
	
	public void confirmAndRerun(DesignAnalysisView view) {
		// A stale report reruns without asking; an up-to-date one asks first.
		if (!view.isStale()) {
			String message = "The report '" + view.getName() + "' is up to date. Rerun anyway?";
			int answer = MessageDialogs.showConfirmDialog(getViewContext().getTopLevelFrame(), message , "Rerun Report", JOptionPane.OK_CANCEL_OPTION);
			// YES_OPTION and OK_OPTION share the value 0 in JOptionPane, so OK proceeds, while
			// Cancel or closing the dialog returns.
			if (answer != JOptionPane.YES_OPTION) {
				return;
			}
		}
		// The rerun uses the command that produced this report and runs through a task dialog on
		// the top-level frame.
		RerunDesignAnalysisTask reportSetupTask = new RerunDesignAnalysisTask(this, view, getReport().getCommand());
        TaskDialog reportSetupDialog = new TaskDialog(getViewContext().getTopLevelFrame(), reportSetupTask);
        reportSetupDialog.showDialog();
	}
	
	public void rerun() {
		confirmAndRerun(this);
	}
		
	protected BannerMessage getOutOfDateMessage() {
		return new BannerMessage("Report is out of date because timing data has been modified.", 
								ResourceStrings2.RDAResultTab_REPORT_OUT_OF_DATE_BECAUSE_TIMING);		
	}
	
	public void cleanup() {

		// Returns at once when reportData is already null, so a second cleanup does nothing.
		if( reportData == null ) {
			return;
		}
		
		// Sections are cleaned before the report context they read from, and reportData is cleared
		// before the superclass cleanup runs.
		clearContents();
		
		if( reportData instanceof DesignAnalysisContext )
			((DesignAnalysisContext) reportData).cleanup();
		
		reportData = null;
		
		super.cleanup();
	}

	protected String getViewKey(){
		return "_design_analysis_view";
	}
	
	protected ReportTreeView createToolbar(NavigatorTree tree) {
		// create a customized tree node view for the tree
		return new ResultToolBarPanel(this, this, tree);
	}

	
	
	public void setUnusedOnlyFilter(boolean isUnusedOnly) {
		FilterableTreeModel model = navTree.getFilterableTreeModel();
		// The selection and expanded state are saved here and restored at the end, so changing the
		// filter neither collapses the tree nor drops the selection.
		TreePath selectionPathBefore = navTree.getSelectionPath();
		navTree.saveExpandedState();
		if (!isUnusedOnly) {
			ArrayList<Filter> existingFilters = new ArrayList<Filter>();
			// Only filters with the used-only name are removed; other filters stay in place.
			for( Filter filter : model.getFilters() ) {
				if( Strings.isEqual(filter.getName(), usedOnlyFilterName)) {
					existingFilters.add(filter);
				}
			}
			for( Filter existingFilter : existingFilters ) {
				model.removeFilter(existingFilter);
			}
			// With the used-only filter gone, any remaining filters are combined with OR and every
			// child of a kept node stays.
			model.setKeepAllChildren(true);
			model.setAndMode(false);
			model.setFiltersApplied(true);
		}
		else {
			// A new filter is made on each call and combined in AND mode, so a node it hides stays
			// hidden whatever other filters say; nodes with count 0 that are not checked drop out.
			UnusedNodeFilter nodeFilter = new UnusedNodeFilter(this, usedOnlyFilterName);
			if (model != null ) {
				model.setKeepAllChildren(false);
				model.addFilter(nodeFilter);

				model.setAndMode(true);
				model.setFiltersApplied(true);
			}			
		}
		navTree.restoreExpandedState();
		navTree.setSelectionPath(selectionPathBefore);
	}	
}
