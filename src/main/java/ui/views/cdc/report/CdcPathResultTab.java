/*
 * Builds and drives a navigable CDC path report. buildReportContents, reached through
 * createRootNode, creates the summary panels and one table panel per source-to-target clock pair,
 * registers each in childTabs under its title, and returns the tree root. The match rules in
 * buildCdcDetails decide which paths become table rows and set viewIndex, the count shown in the
 * tab name. A Hide Unused checkbox and a deferred PathResultRefresher both go through
 * applyUsedOnlyToAll, which switches zero-row hiding in clock-pair summaries and a name-keyed
 * UsedOnlyFilter on the navigator tree. Severity flags, the out-of-date flag and clock-pair
 * selection from the summary view are handled here too.
 */
package ui.views.cdc.report;

import com.jidesoft.filter.Filter;
import com.jidesoft.tree.FilterableTreeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import ui.data.timing.TimingReport;
import ui.data.timing.CdcReport;
import ui.data.timing.ElementSelection;
import ui.frmwork.ActionCommand;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.ReportCardPanel;
import ui.utils.swing.report.ReportTreeView;
import ui.utils.swing.report.Severity;
import ui.utils.swing.report.TreeNode2;
import ui.views.BannerMessage;
import ui.views.ViewContext2;
import ui.views.schematic.SelectionGroup;
import ui.views.timing.PanelBase;
import ui.views.timing.ReportNode;
import ui.views.timing.TimingReportTab;
import ui.views.timing.TimingResultsView;

//------------------------------------------------------------------------------
// Description: Tab that displays the results of the CDC path report
//------------------------------------------------------------------------------

public class CdcPathResultTab
    extends TimingReportTab
    implements PathSelectionListener
{
    /**
     * Tree nodes kept so other steps can reach them: the clock-pair summary node is expanded by
     * the constructor, and the contents and details nodes are replaced each time
     * buildReportContents runs.
     */
    private ReportNode summaryByClockPairNode;
    private ReportNode reportContentsNode;
    private ReportNode cdcDetailsNode;

    /**
     * Rebuilt by applySeverityFilter from the three show flags below; every flag starts as shown,
     * so the list starts empty.
     */
    private ArrayList hiddenSeverities = new ArrayList(); // severities to exclude
    private boolean showCritical = true;
    private boolean showInfo = true;
    private boolean showWarning= true;
    /**
     * Created in buildCdcDetails only when getCdcCount is positive; the CDC Details tree node is
     * built from it only when it is non-null.
     */
    private CdcDetailsPanel cdcDetailsTab;
    /**
     * Chooses the banner in createOutOfDateNotice; set from outside through setOutOfDate.
     */
    private boolean outOfDate;


    //Toggle used to hide clock pairs and paths which have 0 endpoints
    ResourceCheckBox hideUnusedToggle;
    /**
     * Used to find this tab's filter again when removing it from the tree model, because a new
     * UsedOnlyFilter object is created each time filtering is switched on and none is kept.
     */
    private static String usedOnlyFilterName = "usedOnly";

    public CdcPathResultTab(Object args, TimingResultsView timingResultsView, boolean reloadFromFile)
    {
        // The clock-pair summary node expanded next is assigned by addSummaryByClockPair while
        // buildReportContents runs through createRootNode.
        super(args, timingResultsView,reloadFromFile);

        // expand the clock pair summary node
        navTree.expandNode(summaryByClockPairNode);

    }
    /**************************************************************************/
    /* Report labels */
    /**************************************************************************/
    public static String categoryLabel(PathCategory category)
    {
        // Maps a category to its display text; the default branch leaves the empty string, so a
        // category without a case shows as blank.
        String s = "";
        switch (category)
        {
            case ALL: s = "Endpoints"; break;
            case SAFE: s = "Safe"; break;
            case UNSAFE: s = "Unsafe"; break;
            case UNKNOWN: s = "Unknown"; break;
            case NO_ASYNC_REG: s = "No ASYNC_REG"; break;
            default: break;
        }
        return s;
    }

    public String getPathsName()
    {
        TimingReport report = getTimingReport();
        // Joins viewer name, report name and a suffix, e.g. viewer "V" and report "R" give
        // "V_R_Paths"; with no report the result is empty.
        return (report != null)?getTabs().getViewer().getName()+"_"+report.getName()+"_Paths":"";
    }

    @Override
    public String getDisplayName()
    {
        // returns the name used for the tab; for the current file
        // the name of the file is used instead of the report name
        if (getTimingReport() == null) return "";
        String name = getTimingReport().getName();
        String text;
        // viewIndex is the matched-path count from buildCdcDetails; in show-all-waived mode it is
        // labelled as waived, otherwise as violations with the plural only above one, so 3 gives
        // "(3 violations)" and 1 gives "(1 violation)".
        if (getTimingReport().getCdcResults().getParams().isShowAllWaived())
            text = name + " (" + viewIndex + " waived)";
        else
            text = name + " (" + viewIndex + (viewIndex>1?" violations)":" violation)");

        // When the report name denotes the current file, the current run's name replaces the
        // counted text.
        return isCurrentFile(name)?((ViewContext2)parentTab.getBaseTab()).getCurrentRun().getName():text;
    }

    @Override
    protected String getReportTypeName()
    {
        return ActionCommand.REPORT_CDC.getShortName(true);
    }
    @Override
    public String getTabTitle()
    {
        return "_cdc path_view";
    }


    /************************************************************************/
    /* Tree content methods */
    /************************************************************************/

    @Override
    protected ReportCardPanel createReportCards()
    {
        return new ClockToClockGroup(this);
    }

    @Override
    public void refreshContents()
    {
        super.refreshContents();
    }

    protected ReportNode buildReportContents()
    {
        TimingReport results = getTimingReport();
        if (results==null)
            return null;
        // The command from the report parameters becomes the inherited output path.
        outputPath = results.getCdcResults().getParams().getCommand();

        // Section titles are the keys here and also the tree node names, so titles must be unique
        // among all sections: a repeated title replaces the earlier panel in the map.
        if (childTabs == null)
            childTabs = new HashMap<String, ReportSectionPanel>();

        // Build the summary tabs and tree nodes for the timing summary display.
        //
        reportContentsNode = new ReportNode(new NodeData("Report Contents", null), true);

        // The general-information section is added only when the CDC results carry a header.
        if (results.getCdcResults().hasHeader())
            addGeneralInfoTab(reportContentsNode, results.getCdcResults());

        addSummaryByClockPair(reportContentsNode, results);
        addSummaryByType(reportContentsNode, results);

        // The waived-endpoints summary appears only when the system allows creating waivers.
        if (HSystem.showCreateWaiver())
            addSummaryByWaivedEndpoints(reportContentsNode, results);

        // The CDC Details subtree is added last, so it follows the summaries in the navigator.
        ReportNode cdcDetailsNode = buildCdcDetails(results);
        if ( cdcDetailsNode != null )
            reportContentsNode.add(cdcDetailsNode);

        // hand the child panels to the content panel
        for (Map.Entry<String, ReportSectionPanel> entry : childTabs.entrySet())
            reportCards.addReport(entry.getValue());

        // Also needs childTabs to be complete: the checkbox is placed in the toolbar of each panel
        // registered so far.
        addHideUnusedToggle();

        // apply the used-only filter later on the event dispatch thread
        SwingUtilities.invokeLater(new PathResultRefresher(this));

        // The refresher queued above runs only after this method has returned this root.
        return reportContentsNode;

    }

    private void addSummaryByClockPair(final ReportNode parentNode, final TimingReport results)
    {
        String title = "Summary (by clock pair)";
        // Sorted on its first column and registered as a listener, so choosing a clock pair in
        // this summary calls onSelected.
        ClockPairView summary = new ClockPairView(getViewer(), title, results.getCdcResults());
        summary.sortColumn(0);
        summary.addListener(this);
        childTabs.put(title, summary);

        ReportNode node = new ReportNode(new NodeData(title, null), false);
        // Kept in the field so the constructor can expand this node.
        summaryByClockPairNode = node;
        parentNode.add(node);
    }

    private void addSummaryByType(final ReportNode parentNode, final TimingReport results)
    {
        String title = "Summary (by type)";
        // Same pattern as the clock-pair summary, but without a selection listener.
        TypeSummaryView summary = new TypeSummaryView(getViewer(), title, results.getCdcResults());
        summary.sortColumn(0);
        childTabs.put(title, summary);

        ReportNode node = new ReportNode(new NodeData(title, null), false);
        parentNode.add(node);
    }

    private void addSummaryByWaivedEndpoints(final ReportNode parentNode, final TimingReport results)
    {
        String title = "Summary (by waived endpoints)";
        CdcSummaryTab summary = new CdcSummaryTab(getViewer(), title, results.getCdcResults());
        childTabs.put(title, summary);

        ReportNode node = new ReportNode(new NodeData(title, null), false);
        parentNode.add(node);
    }

    private ReportNode buildCdcDetails(final TimingReport results)
    {
        CdcReport r =  results.getCdcResults();
        // These four report parameters drive the match rules below, which decide which paths
        // become rows and are counted.
        boolean addWaivedPaths = r.getParams().isAddWaivedPaths();
        boolean showAllWaived = r.getParams().isShowAllWaived();
        boolean showSafeWaived = r.getParams().isShowSafeWaived();
        boolean showUnsafeWaived = r.getParams().isShowUnsafeWaived();

        // Paths are grouped by their "source to target" title, so entries with the same clock
        // names share one panel and one table model.
        HashMap<String, ClockToClockPanel> clockPairMap = new HashMap<String, ClockToClockPanel>();
        ArrayList<String> clockPairs = new ArrayList<String>();
        ClockToClockTablePanel cdcDetailsTablePanel = null;
        CdcDetailsModel cdcDetailsModel = null;
        // The combined details model and panel exist only when there is at least one CDC entry;
        // the loop below adds each matched row both to its pair's model and to this one.
        if (r.getCdcCount() > 0)
        {
            cdcDetailsModel = new CdcDetailsModel(r, getViewer());
            cdcDetailsTablePanel = new ClockToClockTablePanel(getViewer(),getTimingReport(), "CDC Details", cdcDetailsModel, ResourceStrings.CDCPathResultTab_CDC_DETAILS);
            cdcDetailsTab = new CdcDetailsPanel(getViewer(), this, "CDC Details", (PanelBase) reportCards, null, cdcDetailsTablePanel);
        }

        // now we go through all the paths of the report at the cdc level and create the clock-to-clock panels
        viewIndex = 0;
        for (int fromClocks = 0; fromClocks < r.getCdcCount(); fromClocks++)
        {
            // E.g. clocks clkA and clkB give "clkA to clkB"; this title keys clockPairMap and
            // names both the tree node and the panel.
            String pathTitle = r.getCdcSourceClockName(fromClocks) + " to " + r.getCdcTargetClockName(fromClocks);

            ClockToClockPanel clockToClockPanel = clockPairMap.get(pathTitle);
            TimingCheckTableModel model;
            if (clockToClockPanel == null)
            {
                model = new TimingCheckTableModel(r, getViewer());
                String panelTitle = "Clock to Clock Table";
                ClockToClockTablePanel tablePanel = new ClockToClockTablePanel(getViewer(), getTimingReport(), pathTitle, model, ResourceStrings.CDCPathResultTab_CLOCK_TO_CLOCK_TABLE);
                clockToClockPanel = new ClockToClockPanel(getViewer(), this, pathTitle, (PanelBase) reportCards, null, tablePanel);
                clockPairMap.put(pathTitle, clockToClockPanel);
            }
            else
            {
                // A repeated pair reuses the existing model, so rows from both entries end up in
                // one table.
                model = clockToClockPanel.getTablePanel().getDataModel();
            }

            // Counts matched paths for this pair only; stored on the panel after the loop.
            int sectionIndex = 0;
            Vector<Integer> toClocks = r.getCountVector();
            for (int toClock: toClocks)
            {
                // The skipped target index is left out entirely and contributes neither rows nor
                // counts.
                if (toClock == r.getSkippedToClock())
                    continue;
                int indexMax = r.getGuiPathNum(fromClocks, toClock);
                boolean matched;
                for (int index = 0; index < indexMax; index++)
                {
                    boolean isSafe = r.isSafe(fromClocks, toClock, index);
                    boolean isIgnored = r.isCdcPathWaived(fromClocks, toClock, index);

                    // With show-all-waived: safe-waived accepts safe or waived paths,
                    // unsafe-waived alone accepts waived paths, and neither accepts safe unwaived
                    // paths. Otherwise add-waived accepts every path, and the default accepts only
                    // paths that are neither safe nor waived. E.g. a safe, unwaived path is
                    // dropped by the default but kept when show-all-waived is set alone.
                    matched = false;
                    if (showAllWaived)
                    {
                        if (showSafeWaived || showUnsafeWaived)
                        {
                            if (showSafeWaived)
                            {
                                if (isSafe || isIgnored)
                                    matched = true;
                            }
                            else
                            {
                                if (isIgnored)
                                    matched = true;
                            }
                        }
                        else
                        {
                            if (isSafe && !isIgnored)
                                matched = true;
                        }
                    }
                    else if (addWaivedPaths)
                        matched = true;
                    else // must be default list that shows no waived paths
                    {
                        if (isSafe || isIgnored)
                            matched = false;
                        else
                            matched = true;
                    }


                    // A matched path to the uncounted target raises neither count and, below, adds
                    // no row.
                    if (matched && toClock != r.getUncountedToClock())
                    {
                        viewIndex++;
                        sectionIndex++;
                    }

                    if (model != null)
                    {
                        // collect the selectables of this path
                        int sgCount = r.getSelectableCount(fromClocks, toClock, index);
                        // Selectables are gathered for every path, matched or not, but only used
                        // when a row is added.
                        ArrayList selectables = new ArrayList(sgCount);
                        for(int s=0 ; s<sgCount ; s++)
                            selectables.add( r.getSelectable(fromClocks, toClock, index, s) );

                        // only add the path if it matched
                        if (matched && toClock != r.getUncountedToClock())
                        {
                            // The record holds the source, target and path indices plus a
                            // selection group named after the pair; the same record goes into the
                            // pair table and the combined details table.
                            ElementSelection record = new ElementSelection(fromClocks, toClock, index, new SelectionGroup(pathTitle, selectables));
                            model.addRow(record);
                            cdcDetailsModel.addRow(record);
                        }
                    }
                }
            }

            // Appended once per CDC entry; the tree nodes below follow this list's order.
            clockPairs.add(pathTitle);
            // Stores this pair's matched count, refreshes the panel's checkbox labels, then
            // signals a structure change so the table picks up the new rows.
            clockToClockPanel.setSectionIndex(sectionIndex);
            clockToClockPanel.updateCheckboxLabels();
            model.fireTableStructureChanged();
        }

        // Sorting and column sizing run once per distinct pair, after all rows are in.
        for (Map.Entry<String, ClockToClockPanel> entry : clockPairMap.entrySet())
        {
            ClockToClockTablePanel p = entry.getValue().getTablePanel();
            p.sortColumn(0);
            p.sizeAllColumns();
        }

        cdcDetailsNode = null;

        // With no matched path a placeholder section replaces the details; otherwise the details
        // node gets one child per entry in clockPairs.
        if (viewIndex > 0)
        {
            if (clockPairs.size() > 0 && cdcDetailsTab != null)
            {
                //create the cdc details nodes
                cdcDetailsTablePanel.setModel(cdcDetailsModel);
                cdcDetailsTablePanel.sortColumn(0);
                cdcDetailsTab.updateFilterCounts();

                String title = "CDC Details";
                // Counts start at zero; each pair node takes its count from its panel's
                // getSortIndex before ReportNode.updateItemCounts is applied to the subtree, and
                // item counts are what UsedOnlyFilter tests for zero.
                cdcDetailsNode = new ReportNode(new NodeData(title, Integer.valueOf(0)), true, false);
                childTabs.put(title, cdcDetailsTab);
                for (String pathTitle : clockPairs)
                {
                    ReportNode clockToClockNode = new ReportNode(new NodeData(pathTitle, Integer.valueOf(0)), false, false);
                    clockToClockNode.getSectionInfo().setItemCount(clockPairMap.get(pathTitle).getSortIndex());
                    cdcDetailsNode.add(clockToClockNode);
                    childTabs.put(pathTitle, clockPairMap.get(pathTitle));
                }

                ReportNode.updateItemCounts(cdcDetailsNode);
            }
        }
        else
        {
            cdcDetailsNode = new ReportNode(new NodeData("CDC Details", null), true, false);
            // The placeholder receives showAllWaived as its flag, so it reads "No paths are
            // Waived." in that mode and "All paths are Safely Timed." otherwise.
            childTabs.put("CDC Details", new EmptyResultNode(this, getViewer(), "CDC Details", showAllWaived));
        }

        return cdcDetailsNode;
    }

    // adds the toggle that hides categories and rows with zero endpoints to the child panels' toolbars
    private void addHideUnusedToggle()
    {
        String tooltipText = "Hide categories and rows with zero endpoints";
        // The listener routes each click to applyUsedOnlyToAll with the checkbox's current state.
        hideUnusedToggle = new ResourceCheckBox("Hide Unused", true, ResourceStrings.CDCPathResultTab_HIDE_CATEGORIES_AND_ROWS_WITH_ZERO_ENDPOINTS);
        hideUnusedToggle.addActionListener(new HideUnusedAction(this));


        // One shared checkbox instance is handed to every section panel's toolbar.
        ArrayList toolbarActions = new ArrayList();
        toolbarActions.add(hideUnusedToggle);

        //Add action-specific toolbar components:
        for (Map.Entry<String, ReportSectionPanel> entry : childTabs.entrySet())
            entry.getValue().addToolBarActions(toolbarActions);
    }



    /**
     * Applies the same setting in two places: zero-row hiding in each clock-pair summary panel,
     * found by type among childTabs, and the filter on the navigator tree.
     */
    final void applyUsedOnlyToAll(final boolean usedOnly)
    {
        for (Map.Entry<String, ReportSectionPanel> entry : childTabs.entrySet())
        {
            ReportSectionPanel panel = entry.getValue();
            if (panel instanceof ClockPairView)
                ((ClockPairView) panel).setHideZeroRows(usedOnly);
        }
        setUsedOnlyFilter(usedOnly);

    }

    public void setUsedOnlyFilter(boolean filtered)
    {
        // Selection and expanded state are saved before the filters change and restored after, so
        // the same nodes stay open and the same section stays selected across the refilter.
        FilterableTreeModel treeModel = navTree.getFilterableTreeModel();
        TreePath selected = navTree.getSelectionPath();
        navTree.saveExpandedState();
        if (filtered)
        {
            // Switching on adds a fresh filter in AND mode with keepAllChildren off, so children
            // of a kept node are not kept automatically but are tested themselves.
            UsedOnlyFilter filter = new UsedOnlyFilter(this, usedOnlyFilterName);
            if (treeModel != null)
            {
                treeModel.setKeepAllChildren(false);
                treeModel.addFilter(filter);
                treeModel.setAndMode(true);
                treeModel.setFiltersApplied(true);
            }
        }
        else
        {
            // Switching off finds the filter by its name, removes it, and restores keepAllChildren
            // and OR mode before reapplying the remaining filters.
            Filter filter = null;
            for (Filter f : treeModel.getFilters())
            {
                if (Strings.isEqual(f.getName(), usedOnlyFilterName))
                {
                    filter = f;
                    break;
                }
            }
            if (filter != null)
            {
                treeModel.removeFilter(filter);
            }
            treeModel.setKeepAllChildren(true);
            treeModel.setAndMode(false);
            treeModel.setFiltersApplied(true);
        }
        navTree.restoreExpandedState();
        navTree.setSelectionPath(selected);
    }
    @Override
    protected ReportTreeView createToolbar(NavigatorTree navigator)
    {
        // The toolbar view receives this tab both as the tab it reads its title from and as the
        // report container.
        return new CdcPathToolBarView(this, this, navigator);
    }

    public void saveWaiverNote(String note)
    {
        TimingReport report = getTimingReport();
        if (report != null)
        {
            report.setWaiverNote(note);
        }
    }

    @Override
    public void onSelected(String pathTitle, PathCategory category)
    {
        // expand the selected path
        navTree.selectSectionByName(pathTitle);
        navTree.scrollToSelection();
        ReportSectionPanel selectedClockPane = reportCards.getSelectedReport();
        if (selectedClockPane instanceof ClockToClockPanel)
        {
            ClockToClockTablePanel panel = ((ClockToClockPanel) selectedClockPane).getTablePanel();
            panel.sortColumn(7);
            panel.scrollToPathType(category);

        }
    }

    /**
     * The show flags take effect only when applySeverityFilter runs.
     */
    public void setShowCritical(boolean show)
    {
        showCritical = show;
    }

    public void setShowWarning(boolean show)
    {
        showWarning = show;
    }
    public void setShowInfo(boolean show)
    {
        showInfo = show;
    }
    public boolean isShowCritical() {return showCritical;}
    public boolean isShowWarning() {return showWarning;}
    public boolean isShowInfo() {return showInfo;}
    public void applySeverityFilter()
    {
        // Rebuilt from scratch each call, e.g. with only warnings hidden it holds just WARNING;
        // the list goes only to the currently selected section panel.
        hiddenSeverities.clear();
        if (!showCritical)
            hiddenSeverities.add(Severity.CRITICAL);
        if (!showInfo)
            hiddenSeverities.add(Severity.INFO);
        if (!showWarning)
            hiddenSeverities.add(Severity.WARNING);

        reportCards.getSelectedReport().onToolBarActions(hiddenSeverities);

    }

    // The content message for cdc path navigators changes according to out-of-date state.
    @Override
    protected BannerMessage createOutOfDateNotice()
    {
        // The waiver-specific banner wins whenever outOfDate is set; otherwise the inherited
        // notice is used.
        BannerMessage bannerMessage = null;
        if (outOfDate)
                bannerMessage =  new BannerMessage("Report is out of date because path waivers were changed.",
                    ResourceStrings.CDCPathResultTab_REPORT_OUT_OF_DATE_BECAUSE_PATH_WAIVERS);
        else
            bannerMessage = super.createOutOfDateNotice();
        return bannerMessage;
    }
    public void setOutOfDate(boolean outOfDate)
    {
        this.outOfDate = outOfDate;
    }

    /**
     * Depth-first search over the children of node: the first child named label, or the first
     * match inside a child's subtree, wins and its section info is returned; null when nothing
     * matches.
     */
    private NodeData findNodeByLabel(String label, ReportNode node)
    {
        NodeData nodeData = null;
        for (int i = 0; i < node.getChildCount(); i++)
        {
            ReportNode childNode = (ReportNode) node.getChildAt(i);
            if (childNode.getName().equals(label))
            {
                nodeData = childNode.getSectionInfo();
            }
            else
                nodeData = findNodeByLabel(label, childNode);

            if (nodeData != null)
                break;
        }
        return nodeData;
    }

    @Override
    protected TreeNode2 createRootNode()
    {
        // The tree root is the Report Contents node from buildReportContents, or null when there
        // is no report.
        return buildReportContents();
    }


}
