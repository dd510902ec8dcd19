/*
 * Builds the navigator tree of a datasheet report and the report panels its nodes stand for.
 * createTree, reached through createRootNode, reads the DataSheetResults of the timing report and
 * adds a general-information node, then one node for each section that has data: input setup/hold,
 * output clock-to-out, combinational delays, setup between clocks, and input, output and group
 * buses. Each section panel is stored in childTabs under its title, and the tree node carries the
 * same title. The static add methods all follow this pattern and take the parent node, results,
 * tab map and viewer as arguments.
 */
package ui.views.datasheet;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import ui.data.timing.BusTable;
import ui.data.timing.PortKind;
import ui.data.timing.ReportKind;
import ui.data.timing.DataSheetResults;
import ui.data.timing.TimingReport;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.ReportTreeView;
import ui.utils.swing.report.TreeNode2;
import ui.views.ViewContext;
import ui.views.timing.ReportNode;
import ui.views.timing.TimingReportTab;
import ui.views.timing.TimingResultsView;

/**
 * This Class creates a Datasheet Tab Report.
 */
public class DatasheetView extends TimingReportTab {

    /**
     * Creates a DatasheetView for the given base tab and selects its input node in the navigator.
     */
    public DatasheetView(Object baseTab, TimingResultsView view, boolean isHybridReport) {
        // The super constructor is expected to set inputNode; the navigator selects it only when
        // it is non-null.
        super(baseTab, view, isHybridReport);

        // inputNode stays null when the report has neither input setup/hold nor output
        // clock-to-out data, and nothing is selected then.
        if (inputNode != null) {
            navTree.selectNode(inputNode);
        }
    }

    @Override
    protected String getReportTypeName() {
        return "Datasheet";
    }

    @Override
    public String getTabTitle() {
        // DatasheetToolBarPanel uses this fixed name as its button group, so every datasheet tab
        // shares one group.
        return TAB_NAME;
    }

    @Override
    protected ReportTreeView createToolbar(NavigatorTree navigator) {
        // This view is passed twice: as the owner whose tab title names the toolbar group, and as
        // the report container.
        ReportTreeView v = new DatasheetToolBarPanel(this, this, navigator);

        return v;
    }

    @Override
    protected double getSplitProportion() {
        return 0.2;
    }

    @Override
    public void applyFilter(String filter) {
        // The filter is handed to the data sheet results; when the report has none, the call does
        // nothing.
        DataSheetResults model = getTimingReport().getDataSheetResults();
        if (model != null) {
            model.setFilter(filter);
        }
    }

    protected ReportNode createTree() {
        TimingReport timingReport = getTimingReport();
        // Returns null for a missing report, for any report whose result type is not datasheet
        // results, and below when no results object is attached.
        if (timingReport == null || timingReport.getResultType() != ReportKind.DATA_SHEET_RESULTS) {
            return null;
        }
        DataSheetResults model = timingReport.getDataSheetResults();
        if (model == null) {
            return null;
        }
        dataModel = model.getDataModel();

        // The map is created only on the first build and reused afterwards; an entry with the same
        // title is replaced, and other entries remain.
        if (childTabs == null) {
            childTabs = new HashMap();
        }

        ReportNode ds = new ReportNode(new NodeData("Root",
                null), true, false, true);

        addGeneralInfoTab(ds, model.getTimingDatabase());
        // The input node is preferred; when the input setup/hold section is absent, the output
        // clock-to-out node is used instead.
        inputNode = addSetupHoldNode(ds, model, true, childTabs, getViewer());
        TreeNode2 oNode = addSetupHoldNode(ds, model, false, childTabs, getViewer());
        if (inputNode == null) {
            inputNode = oNode;
        }

        addCombinationalNode(ds, model, childTabs, getViewer());
        addSetupBetweenClocksNode(ds, model, childTabs, getViewer());
        addBusNodes(ds, model, PortKind.INPUT, childTabs, getViewer());
        addBusNodes(ds, model, PortKind.OUTPUT, childTabs, getViewer());
        addBusNodes(ds, model, PortKind.GROUP, childTabs, getViewer());

        // Add each report panel to the report cards
        for (Map.Entry me : childTabs.entrySet()) {
            // Iteration follows HashMap order, so panels reach reportCards in no guaranteed order.
            // The cast requires every value in the map to be a ReportSectionPanel.
            reportCards.addReport((ReportSectionPanel) me.getValue());
        }

        return ds;
    }

    /**
     * Adds A Setup Hold Node
     *
     * @param model   the timing mode
     * @param isInput flag to determine if this is an input or oputput
     */
    static public TreeNode2 addSetupHoldNode(ReportNode parentNode,
                                             DataSheetResults model,
                                             boolean isInput,
                                             HashMap childTabs,
                                             ViewContext v) {

        ReportNode ds = null;

        // isInput selects the data check: input setup/hold when true, output clock-to-out when
        // false. Without data, null is returned and nothing is added.
        if ((isInput && model.hasInputSetupHold()) ||
                (!isInput && model.hasOutputClockToOut())) {
            ReportSectionPanel content =
                    new DatasheetIOView(v, (isInput) ? "Input Ports Setup/Hold" : "Output Ports Clock-to-out",
                            model, isInput);
            // The panel title is both the map key and the node's display name, e.g. "Input Ports
            // Setup/Hold".
            childTabs.put(content.getTitle(), content);
            ds = new ReportNode(new NodeData(content.getTitle(), null), false);
            parentNode.add(ds);
        }
        return ds;
    }

    /**
     * Adds A Combinational Delay Node
     *
     * @param model the timing mode
     */
    static public void addCombinationalNode(ReportNode parentNode,
                                            DataSheetResults model,
                                            HashMap childTabs,
                                            ViewContext v) {

        // The panel and node are created only when the results report combinational delays;
        // otherwise nothing is added.
        if (model.hasCombinationalDelays()) {
            PointToPointView reportSectionPanel =
                    new PointToPointView(v, "Combinational Delays", model);
            childTabs.put(reportSectionPanel.getTitle(), reportSectionPanel);

            ReportNode ds = new ReportNode(new NodeData(reportSectionPanel.getTitle(),
                    null), false);
                parentNode.add(ds);
            }
        }

    /**
     * Adds A Between Clock Node
     *
     * @param model the timing mode
     */
    static public void addSetupBetweenClocksNode(ReportNode parentNode,
                                                 DataSheetResults model,
                                                 HashMap childTabs,
                                                 ViewContext v) {
        boolean sbc = model.hasSetupBetweenClocks();


        if (sbc) {
            InterClockView reportSectionPanel =
                    new InterClockView(v, "Setup between Clocks", model);
            childTabs.put(reportSectionPanel.getTitle(), reportSectionPanel);

            ReportNode ds = new ReportNode(new NodeData(reportSectionPanel.getTitle(),
                    null), false);
            parentNode.add(ds);
        }

    }

    /**
     * Creates the Bus Type Nodes and children for the Tree
     *
     * @param model the timing model
     * @param type  the type of bus either input, output or group
     */
    static public void addBusNodes(ReportNode parentNode,
                                   DataSheetResults model,
                                   PortKind type,
                                   HashMap childTabs,
                                   ViewContext v) {

        // The count and, below, each bus come from the getters that match the kind.
        int numBuses = 0;
        switch (type) {
            case INPUT:
                numBuses = model.getInputBusCount();
                break;
            case OUTPUT:
                numBuses = model.getOutputBusCount();
                break;
            case GROUP:
                numBuses = model.getGroupCount();
                break;
        }
        // A kind without buses gets no heading node, so the tree is left unchanged.
        if (numBuses <= 0) {
            return;
        }
        String label = "";


        switch (type) {
            case INPUT:
                label = "Setup/Hold for Input Buses";
                break;
            case OUTPUT:
                label = "Max/Min Delays for Output Buses";
                break;
            case GROUP:
                label = "Max/Min Delays for Groups";
                break;
        }

        ReportNode group = new ReportNode(new NodeData(label,
                null), true);
        parentNode.add(group);

        // pathTable maps a "Clocked by ..." label to its node and is local to one call, so clock
        // nodes are shared only among buses of one kind. Example: input buses A and B both clocked
        // by clk share one "Clocked by clk" node, while an output bus clocked by clk gets its own
        // node under the output heading.
        HashMap pathTable = new HashMap();


        ReportNode pr = null;
        ReportNode ds = null;
        // Create all bus type nodes
        for (int i = 0; i < numBuses; i++) {
            BusTable bt = null;

            switch (type) {
                case INPUT:
                    bt = model.getInputBus(i);
                    break;
                case OUTPUT:
                    bt = model.getOutputBus(i);
                    break;
                case GROUP:
                    bt = model.getGroup(i);
            }


            // A null bus entry is skipped, with no node or panel added.
            if (bt != null) {

                bt.setKind(type);

                String clockLabel = "Clocked by " + bt.getClockedBy();
                ds = (ReportNode) pathTable.get(clockLabel);
                if ((ds == null) || !ds.getDisplayName().equals(clockLabel)) {
                    ds = new ReportNode(new NodeData(clockLabel, null),
                            true);
                    group.add(ds);
                    pathTable.put(clockLabel, ds);
                }


                // Example: an input bus named data clocked by clk yields "Setup/Hold for Input
                // Buses - Clocked by clk - data".
                String busLabel = buildClockedLabel(group.getDisplayName(), clockLabel, bt);

                // make the tab name unique among the child tabs
                String key = TimingReportTab.uniqueTabName(busLabel, childTabs);

                // The unique key is passed to the bus panel and also becomes the tree node's full
                // name.
                childTabs.put(key, new DatasheetBusView(v, key, model, bt));

                // lastIndexOf, searching back from the end, finds the last occurrence of the bus
                // name, so the short name is the key from there onward, e.g. "data" for the label
                // above.
                String shortDName = key.substring(key.lastIndexOf(bt.getBusName(), key.length()));
                pr = new ReportNode(new NodeData(key, shortDName, null),
                        false);

                ds.add(pr);
            }
        }
    }

    /**
     * Builds the label of a bus node from the group, clock and bus names.
     */
    private static String buildClockedLabel(String group, String clockLabel,
                                            BusTable bData) {
        return group + " - " + clockLabel + " - " +
                bData.getBusName();
    }

    @Override
    protected TreeNode2 createRootNode() {
        // The root is null when the report has no datasheet results.
        return createTree();
    }

    /**
     * Reference to the Node associated with this Datasheet
     */
    private TreeNode2 inputNode;

    /** The data sheet results of the report; set by createTree. */
    private DataSheetResults dataModel;

    // Name of the tab
    protected static final String TAB_NAME = "_datasheet_view";
}
