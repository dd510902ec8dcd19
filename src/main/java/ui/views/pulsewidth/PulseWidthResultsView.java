/*
 * A pulse-width report tab that turns a PulseWidthResults into a navigator tree plus a set of
 * report panels. buildTree creates a root with a general-info section and, when there are clocks,
 * a Clocks node with one node per clock and a timing-checks child under each. Each node's panel is
 * stored in childTabs under its title and then registered with reportCards. A violation in a
 * clock's checks flags the checks node, the clock node and the Clocks node.
 */
package ui.views.pulsewidth;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.data.timing.PulseWidthResults;
import ui.data.timing.ReportKind;
import ui.data.timing.TimingReport;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.ReportTreeView;
import ui.utils.swing.report.TreeNode2;
import ui.views.timing.ReportNode;
import ui.views.timing.TimingReportTab;
import ui.views.timing.TimingResultsView;

public class PulseWidthResultsView extends TimingReportTab {

    public PulseWidthResultsView( Object owner, TimingResultsView viewer, boolean isSelected ) {
        super( owner, viewer, isSelected );
        // clocksNode is still null if no tree with clocks was built by the time the base
        // constructor returned.
        if ( null != clocksNode ) {
            navTree.selectNode( clocksNode );
        }
    }

    protected String getReportTypeName() {
        return "Pulse Width";
    }

    public String getTabTitle() {
        return "_mpsResults_view";
    }

    protected ReportTreeView createToolbar( NavigatorTree navTree ) {
        return new PulseWidthToolBarPanel( this, this, navTree );
    }

    /**
     * Passes the pattern to the results' saveResults; a report without pulse-width results is
     * skipped.
     */
    public void applyFilter( String pattern ) {
        PulseWidthResults results = getTimingReport().getPulseWidthResults();
        if ( results != null )
            results.saveResults( pattern );
    }

    protected ReportNode buildTree() {
        TimingReport timingReport = getTimingReport();

        // Only a report of type PULSE_WIDTH_RESULTS produces a tree; otherwise the root is null.
        if ( ( timingReport == null ) || ( timingReport.getResultType() != ReportKind.PULSE_WIDTH_RESULTS ) ) {
            return null;
        }

        PulseWidthResults results = timingReport.getPulseWidthResults();

        if (results == null) {
           return null;
        }

        outputPath = results.getCmdStr();
        // Created on first use and reused on later builds; entries are keyed by title, so a
        // rebuild replaces any panel with a matching title.
        if ( childTabs == null ) {
            childTabs = new HashMap();
        }
        ReportNode root = null;
        root = new ReportNode( new NodeData( "Root", null ), true );
        addGeneralInfoTab( root, results );

        int numClocks = results.getClockCount();
        if ( numClocks > 0 ) {
            ReportSectionPanel clocks = new PulseWidthClocksTab( getViewer(), "Clocks", results );
            ReportNode clocksNode = new ReportNode( new NodeData( clocks.getTitle(), null ), true );
            root.add( clocksNode );
            childTabs.put( clocks.getTitle(), clocks );
            this.clocksNode = clocksNode;
            // Child titles carry the Clocks node name as a prefix. For example, a clock clk0 gives
            // "<name> - clk0" for its section and "<name> - clk0 - Timing Checks" for its checks.
            String childTabPrefix = clocksNode.getName() + " - ";
            for ( int x = 0; x < numClocks; x++ ) {
                String tabTitle = childTabPrefix + results.getClockName(x) + " - Timing Checks";
                PulseWidthChecksTab checks = new PulseWidthChecksTab( getViewer(), tabTitle, results, x );
                String key = checks.getTitle();
                childTabs.put( key, checks );
                tabTitle = childTabPrefix + results.getClockName(x);
                PulseWidthClockSectionTab tab = new PulseWidthClockSectionTab( getViewer(), tabTitle, results.getClock(x) );
                key = tab.getTitle();
                childTabs.put( key, tab );
                ReportNode clockNode = new ReportNode( new NodeData( tab.getTitle(), 0 ), true );
                clocksNode.add( clockNode );
                ReportNode checksNode = new ReportNode( new NodeData( checks.getTitle(), "Timing Checks", checks.getSortIndex() ), false );
                clockNode.add( checksNode );
                // Flags are only ever set here, never cleared, so one violating clock is enough to
                // keep the Clocks node flagged.
                if (checks.hasViolations()) {
                    checksNode.setViolated(true);
                    clockNode.setViolated(true);
                    clocksNode.setViolated(true);
                }
                ReportNode.updateItemCounts(clockNode);
            }
            // Every panel in childTabs, including the Clocks summary, is added to reportCards in
            // HashMap iteration order.
            for ( Iterator iti = childTabs.entrySet().iterator(); iti.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iti.next();
                reportCards.addReport( (ReportSectionPanel)(entry.getValue()) );
            }
        }
        return root;
    }

    /**
     * The navigator root is whatever buildTree returns, which is null when there is nothing to
     * show.
     */
    protected TreeNode2 createRootNode() {
        return buildTree();
    }

    private TreeNode2 clocksNode;
}
