/*
 * Builds the report tab for exception analysis results. createRootNode turns the current timing
 * report's ExceptionResults into a navigation tree with a summary table, one section per exception
 * group, and one ignored-objects section per group except clock groups. Each section panel is
 * stored in childTabs under its title and added to reportCards. applyFilter selects a tree section
 * by that same kind of name when a summary count link is clicked. Nothing is built unless the
 * report holds exception results.
 */
package ui.views.timing.exceptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.timing.ExceptionGroup;
import ui.data.timing.ExceptionResults;
import ui.data.timing.ReportKind;
import ui.data.timing.TimingReport;
import ui.frmwork.ActionCommand;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.ReportTreeView;
import ui.utils.swing.report.TreeNode2;
import ui.views.timing.ReportNode;
import ui.views.timing.TimingReportTab;
import ui.views.timing.TimingReportTabs;

/**
 * UI Tab for Exceptions Analyzer
 */
public class ExceptionResultsView
    extends TimingReportTab
{
    /**
     * Title read from the results each time the tree is rebuilt.
     */
    private String resultsTitle;

    public ExceptionResultsView(Object parentSpec, TimingReportTabs parent, boolean onStartup)
    {
        super(parentSpec, parent, onStartup);
    }

    @Override
    public String getTabTitle()
    {
        return "_exceptions_view";
    }

    @Override
    protected TreeNode2 createRootNode()
    {
        ExceptionResults exceptionResults;

        TimingReport report = getTimingReport();
        // Null is returned for no report, a report of another kind, or missing exception results.
        if (report != null && report.getResultType() == ReportKind.EXCEPTION_RESULTS)
        {
            exceptionResults = report.getExceptionResults();
            if (exceptionResults == null)
            {
                return null;
            }

            resultsTitle = exceptionResults.getTitle();

            // The map is created once and kept across rebuilds.
            if (childTabs == null)
            {
                childTabs = new HashMap<String, ReportSectionPanel>();
            }

            // Create all nodes
            final ReportNode root = new ReportNode(new NodeData("Root", null), true, false, true);
            if (exceptionResults.shouldAddGeneralInfo())
            {
                addGeneralInfoTab(root, exceptionResults);
            }

            // Summary
            ReportNode summaryNode = new ReportNode(new NodeData("Summary", null), false, false, true);
            root.add(summaryNode);

            ExceptionTableTab summaryPanel = new ExceptionTableTab(getViewer(), this, exceptionResults, summaryNode.getName());
            // Panels are keyed by title, so two sections with the same title would leave only the
            // later one in the map.
            childTabs.put(summaryPanel.getTitle(), summaryPanel);

            // ------------------------------------------------------------

            // Exceptions
            ReportNode exceptionsNode = new ReportNode(new NodeData("Exceptions", null), true);
            root.add(exceptionsNode);

            List<ExceptionGroup> groups = ExceptionGroup.getAll();
            for (ExceptionGroup group : groups)
            {
                int count;
                // Clock groups take their count from a separate total rather than the per-group
                // count.
                if (group.equals(ExceptionGroup.CLOCK_GROUPS))
                {
                    count = exceptionResults.getClockGroupCount();
                }
                else
                {
                    count = exceptionResults.getCount(group);
                }

                ReportNode groupNode = new ReportNode(new NodeData(group.getName(), count), true);
                exceptionsNode.add(groupNode);

                ExceptionSectionPanel groupPanel = new ExceptionSectionPanel(getViewer(), exceptionResults, groupNode.getName(), group, false);
                childTabs.put(groupPanel.getTitle(), groupPanel);
            }

            // ------------------------------------------------------------

            // Ignored Exceptions
            ReportNode ignoreExceptionsNode = new ReportNode(new NodeData("Ignored Objects", null), true);
            root.add(ignoreExceptionsNode);

            //Don't display clock tabs for Ignored Objects
            for (ExceptionGroup group : groups)
            {
                if (!group.equals(ExceptionGroup.CLOCK_GROUPS))
                {
                    // The node name gets the "- Ignored" suffix that ExceptionCountEditor builds
                    // for the ignored-objects column. The bare group name is passed as well, and
                    // the count is the group's ignored total.
                    final ReportNode groupNode = new ReportNode(new NodeData(group.getName() + "- Ignored",
                                                                             group.getName(),
                                                                             exceptionResults.getIgnoredCount(group)),
                                                                true);
                    ignoreExceptionsNode.add(groupNode);

                    ExceptionSectionPanel groupPanel = new ExceptionSectionPanel(getViewer(), exceptionResults, groupNode.getName(), group, true);
                    childTabs.put(groupPanel.getTitle(), groupPanel);
                }
            }

            // ------------------------------------------------------------
            if (childTabs != null)
            {
                // Register every section panel with the report cards
                for (Map.Entry<String, ReportSectionPanel> entry : childTabs.entrySet())
                {
                    ReportSectionPanel panel = entry.getValue();
                    // Registration runs after all panels are built, and the HashMap's iteration
                    // order, not tree order, decides the order in which panels are added.
                    reportCards.addReport(panel);
                }
            }

            // Return root of the nodes
            return root;
        }
        return null;
    }

    /**
     * Applies a filter to the content view.
     *
     * @param text text the filter should select
     */
    public void applyFilter(String text)
    {
        // The text must equal a section name built in createRootNode, such as a group name or one
        // with the "- Ignored" suffix.
        navTree.selectSectionByName(text);
    }

    @Override
    public String getReportTypeName()
    {
        return ActionCommand.REPORT_EXCEPTIONS.getShortName(true);
    }

    @Override
    protected ReportTreeView createToolbar(NavigatorTree tree)
    {
        // The toolbar receives this view both as its owner and as the report container.
        return new ExceptionToolBarPanel(this, this, tree);
    }

    public void refreshResults(String band)
    {
        getTimingReport().getExceptionResults();
    }
}
