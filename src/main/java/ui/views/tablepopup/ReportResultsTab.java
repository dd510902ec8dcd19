package ui.views.tablepopup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import ui.data.reports.rda.RcuReport;
import ui.data.device.PropertyTable2;
import ui.dlg.common.TaskDialog;
import ui.resource.ResourceStrings2;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.ReportTreeView;
import ui.utils.swing.report.TreeListener;
import ui.utils.swing.report.TreeNode2;
import ui.views.ViewContext;
import ui.views.device.DeviceViewBase;

public class ReportResultsTab extends ReportContainer {
	/**
	 * Panels are keyed by display name; a later panel with the same name replaces the earlier one
	 * in the map, though both tree nodes stay.
	 */
	protected HashMap panelsByName;
	private TreeNode2 rootNode;
	
    public ReportResultsTab(ReportResultsModel model,
                            ClockUtilizationResultsView view, boolean folding) {
        super(model, view, folding);
        
        // expand all reports 
        navTree.expandAll();
        // hide count of statistics/categories/reports
        navTree.setShowItemCounts(false);
    }
    
    // create name for each report tab
    @Override
    public String getDisplayName2() {
        return getReportName();
    }

	// create root node of TreeNode under which
	// the top level report nodes reside.
	@Override
	protected TreeNode2 createRootNode() {
		
		// The map is created on first use, and populateTree needs it to be non-null.
		if(panelsByName == null) 
		{
			panelsByName = new HashMap();
		}
		
		rootNode = new TreeNode2(new NodeData("Report Contents", null), true);
		populateTree(rootNode);
		
		// Add checkbox for metrics display for synthetica only
        if(HLookAndFeel.isSyntheticaLNF())
        {
		    // The toggle is added after populateTree, so the panels it attaches to already exist.
		    addZeroValueToggle();
        }

		return rootNode;
	}
	
	// update the contents of the report container with
	// data from an associated results data object
	private void populateTree(
			TreeNode2 topLevelNode) 
	{	
		// make sure tree is up-to-date and mutable for additions
		topLevelNode.removeAllChildren();
		// Old panels and cards are dropped so that a rebuild from updateReport leaves no stale
		// entries.
		panelsByName.clear();
		
		reportCards.cleanup();
		
		ReportResultsModel model = getReportModel();
		// With no model, only the empty root remains.
		if(model == null)
		{
			return;
		}
		
		// add general panel
		String generalName = "General";
		Integer count = null;
		// The General panel is always the first node.
		addReportNode(topLevelNode, generalName,
				new GeneralReportPanel(getView(), generalName,
						generalName, model), count);
		
		ArrayList names = model.buildEntryNames();
		for (int i = 0; i < names.size(); i++) 
		{
			String entryName = (String) names.get(i);
			count = null;
			String parentReportName = "";
			String displayName = "";
			
			// check for a parent report
			if(entryName.contains(" -> "))
			{
				// "A -> B" gives parent "A" and name "B"; parts after a second separator are
				// ignored.
				String[] split = entryName.split(" -> ");
				parentReportName = split[0];
				displayName = split[1];
			}
			else
			{
				displayName = entryName;
			}
			
			// check if entry has data
			// no data panel will be created
			// display entry name only in panel tree
			if(getReportModel().getEntry(entryName) == null || 
			   getReportModel().getEntry(entryName).getColumnInfoList().size() <= 0)
			{
				// Entries with no table or no columns get a plain node labelled with the full
				// entry name, with no panel and no count.
				topLevelNode.add(new TreeNode2(
						new NodeData(entryName), true));	
				continue;
			}
			
			ReportResultsModel rm = model;
			
			ReportDetailView panel =
				new ReportDetailView(this, getView(), displayName,
						displayName, rm, model, entryName);		
			
			// A parent is found only if its node was added earlier in the entry list; otherwise
			// the child goes to the top level.
			if(parentReportName.isEmpty())
			{
				// reports without parents are added
				// to the top of the tree
				count = model.getEntryIndex(entryName);
				addReportNode(topLevelNode, displayName, panel ,count);
			}
			else
			{
				// determine if top level node already exists
				TreeNode2 parentNode = findTopLevelNode(parentReportName);
				
				if(parentNode != null)
				{
					// parent exists under tree root
					// append report name as child under parent
					count = model.getEntryIndex(entryName);
					addReportNode(parentNode, displayName, panel, 
							count);
				}
				else 
				{
					// parent has no data or failed to execute
					// add as top level
					count = model.getEntryIndex(entryName);
					addReportNode(topLevelNode, displayName, panel, count);
				}					
			}
		}

        // Cards are registered after every node exists, in HashMap iteration order.
        for (Map.Entry<String, ReportSectionPanel> panelE : ((Set<Map.Entry<String, ReportSectionPanel>>) panelsByName.entrySet())) {
            reportCards.addReport(panelE.getValue());
        }

        TreeListener model2 = navTree.getSectionModel();
		if(model2 != null)
		{
			// The tree model is told about the change so the tree redraws the rebuilt structure.
			model2.nodeStructureChanged(topLevelNode);
		}
	}
    
    // find top level node by name
    private TreeNode2 findTopLevelNode(String report)
    {
    	for(int i=0; i<rootNode.getChildCount(); i++)
		{
    		// search parent node name
    		String prefix = "";
			TreeNode2 current = (TreeNode2)rootNode.getChildAt(i);
			if(current.getName().equals(prefix + report))
				return current;
		}
    	return null;
    }

	// add a report node under the given parent node
	private TreeNode2 addReportNode(TreeNode2 parent,
			String reportName, ReportSectionPanel sp, Integer count) {
		// create a new report panel and add it to
		// panelsByName map. add node to tree immediately
		panelsByName.put(reportName, sp);
		TreeNode2 node = new TreeNode2(new NodeData(
				reportName, count), true);
		parent.add(node);
		return node;
	}

	@Override
	public ReportSectionPanel getReport(String reportName) {
		return (ReportSectionPanel) panelsByName.get(reportName);
	}
    
	// Clear selected objects from any 
	// linked panels (device/package view).
	public void refreshLinkedPanels()
	{
        // Only ClockUtilPanel contents that have a metrics model are checked. Any device view
        // whose selection equals that model is deselected and repainted.
        for (ReportSectionPanel panel : ((Collection<ReportSectionPanel>) panelsByName.values())) {
			if(!(panel instanceof ReportViewBase)) 
				continue;
			
			HPanel content = ((ReportViewBase)panel).getContentPanel();
			if(!(content instanceof ClockUtilPanel)) 
				continue;
			
			PropertyTable2 metricsModel = ((ClockUtilPanel) content).getMetricsModel();
			if(metricsModel == null) 
				continue;
			
			ArrayList<DeviceViewBase> _deviceViews = (ArrayList<DeviceViewBase>) getView().getDeviceViews();
			for(DeviceViewBase deviceView : _deviceViews)
			{					
				if(deviceView.getSelectedDeviceNode() != null &&  
						deviceView.getSelectedDeviceNode().equals(metricsModel))
				{
					deviceView.setSelectedDeviceNode(null);
					deviceView.getCanvas().repaintAll();		
				}
			}
		}
	}
	
    @Override
    public String getTabName() {
        return getReportName();
    }
	
	@Override
	protected String getReportTypeName()
	{
		return "ClockUtilization";
	}

	public String getReportName()
	{
		// With no model, the name is "".
		return getReportModel() != null ? getReportModel().getReportName() : "";
	}

	public ViewContext getView()
	{
		// This returns null when the parent tab is not a ClockUtilizationResultsView, and
		// showCommandDialog dereferences the result without checking.
		if(parentTab != null && parentTab instanceof ClockUtilizationResultsView)
			return ((ClockUtilizationResultsView)parentTab).getView();
		return null;
	}

	public ReportResultsModel getReportModel()
	{
		return reportData != null &&
			(reportData instanceof ReportResultsModel) ? (ReportResultsModel)reportData : null;
	}
    
    public void updateReport(RcuReport reportResults)
    {
    	// A model must already exist; it is reset in place and the tree is then rebuilt from it.
    	getReportModel().reset(getView(), reportResults);
    	
    	// re-generate trees
		populateTree(rootNode);

		// add zero value metric toggle
		// Enable checkbox for metrics display for synthetica only
	    if(HLookAndFeel.isSyntheticaLNF())
	    {
            // populateTree created new panels, so the toggle has to be attached to them again.
            addZeroValueToggle();
	    }

		// refresh display
		this.repaint();
		
		// expand all reports 
        navTree.expandAll();
    }
    
    private void addZeroValueToggle()
    {
		// create checkbox and set up listener
		ResourceCheckBox checkBox = new ResourceCheckBox("Display zero valued metrics", false, ResourceStrings2.ReportClockUtilResultTab_DISPLAY_ZERO_VALUED_METRICS);
		checkBox.addActionListener(new MetricVisibilityListener(this, checkBox));
		ArrayList actions = new ArrayList();
		actions.add(checkBox);
		
		// add checkbox to each panel
        for (Map.Entry<String, ReportSectionPanel> panelE : ((Set<Map.Entry<String, ReportSectionPanel>>) panelsByName.entrySet())) {
            ReportSectionPanel sp = panelE.getValue();
            if (sp instanceof ReportViewBase) {
                HPanel p = ((ReportViewBase) sp).getContentPanel();
			
                // The toggle is attached only to panels whose ClockUtilPanel has a metrics model.
                if (p instanceof ClockUtilPanel && (((ClockUtilPanel) p).getMetricsModel() != null)) {
                    sp.addToolBarActions(actions);
                }
            }
        }
	}

	protected void clearPanels() {
		if(rootNode != null)
			rootNode.removeAllChildren();

        for (ReportSectionPanel panel : ((Collection<ReportSectionPanel>) panelsByName.values())) {
            // Only ReportViewBase panels are cleaned up before the map is cleared.
            if (panel instanceof ReportViewBase) {
                panel.cleanup();
            }
        }
		panelsByName.clear();
		navTree.clear();
	}
	
	protected String getPreferenceKey()
	{
		return "_clock_utilization_view";
	}
	
    @Override
    public void rerun()
    {
    	showCommandDialog(this);
    }
    
    public void showCommandDialog(ReportResultsTab reportTab)
    {
    	// The rerun uses the command recorded in the current model.
    	RerunClockUtilTask task = new RerunClockUtilTask(this, reportTab, getReportModel().getCommand());
    	TaskDialog taskDialog = new TaskDialog(getView().getTopLevelFrame(), task);
    	taskDialog.startLongTask();
    }
    
	@Override
	protected ReportTreeView createToolbar(NavigatorTree navTree2) {
		return new ClockToolBarPanel(this, this, navTree2);
	}


	@Override
	public void cleanup()
	{
		// A second call returns here, because reportData is nulled below.
		if (reportData == null) {
			return;
		}
		// clear this tab
		clearPanels();

		reportData = null;
		
		super.cleanup();
	}
}
