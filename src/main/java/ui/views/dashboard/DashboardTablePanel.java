/*
 * Shows a table gadget with one row per report and one column per selected step, holding the
 * report's value for that step, or its percent for resource metrics. update clears the panel, and
 * loadTableData builds the model and picks the value columns to hide. Then either the table in a
 * scroll pane or a "No results" message is added. createPopupMenu builds a context menu whose one
 * item exports the table to a spreadsheet.
 */
package ui.views.dashboard;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.TableColumnChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.summary.DashboardData;
import ui.data.summary.ReportItem;
import ui.data.summary.ResourceMetric;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.collection.HIntArrayList;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.views.gadget.DashboardContainer;

/**
 * Dashboard gadget that displays report values for each run step in a table.
 */
public class DashboardTablePanel extends GadgetBase {
    private JScrollPane scrollPane;
    ExtendedTable table;
    private ReportTableModel tableModel;
    /**
     * Indexes of the value columns hidden as empty; null means no reports were found.
     */
    private HIntArrayList hiddenColumns;

    public DashboardTablePanel(DashboardContainer view, String id, DashboardData data, GadgetDescriptor descriptor) {
        super(view, id, data, descriptor);

        String tableId = "Project Dashboard Table";
        // Cell renderers come from DashboardTable, which gets this panel as its owner.
        table = new DashboardTable(this, PAResourceKey2.ProjectDashboardTablePanel_PROJECT_DASHBOARD_TABLE);
        ReportPopupListener popupListener = new ReportPopupListener(this);
        table.addMouseListener(popupListener);
        table.addMouseMotionListener(popupListener);
        RolloverTableUtils.install(table);

        // Runs last, once the table and its listeners exist, to fill the gadget for the first
        // time.
        update();
    }

    final JPopupMenu createPopupMenu() {
        JPopupMenu contextMenu = new ContextMenu();
        HResourceUtils.ms_tipUseCaption = "Export the current table to a spreadsheet";
        MenuItem exportAction = new MenuItem("Export to Spreadsheet...",
            PAResourceKey2.ProjectDashboardTablePanel_EXPORT_TO_SPREADSHEET);
        // The export item runs ShowDetailsAction with this panel.
        exportAction.addActionListener(new ShowDetailsAction(this));
        contextMenu.add(exportAction);
        return contextMenu;
    }

    @Override
    protected void update() {
        // Clearing first keeps repeated updates from stacking scroll panes.
        removeAll();

        // After the load, the table is shown only when the visible value columns outnumber none.
        // Example: with "Report" plus 3 step columns and 2 hidden, 3 > 2 shows the table; with 3
        // hidden it shows "No results".
        loadTableData();

// Report Table panel configuration:
// Only show if at least 2 columns are present, otherwise display "No results" display
        if (hiddenColumns != null && table.getModel().getColumnCount() - 1 > hiddenColumns.size()) {
            scrollPane = new JScrollPane(table);
            scrollPane.setAutoscrolls(true);
            scrollPane.setBorder(null);
            scrollPane.addMouseWheelListener(new ScrollWheelListener(scrollPane));

            // Fits the gadget to the table and header heights plus 30 pixels, so that small tables
            // are not stretched.
            int height = table.getPreferredSize().height + table.getTableHeader().getPreferredSize().height + 30;

            add(scrollPane, BorderLayout.CENTER);
            setPreferredSize(new Dimension(scrollPane.getPreferredSize().width, height));

            table.sizeAllColumns();
        } else {
            JPanel noResultsPanel = createNoResultsPanel();
            noResultsPanel.setOpaque(true);
            noResultsPanel.setBackground(ReportDashboard.getBackgroundColor());
            HScrollPane scrollPane = new HScrollPane(new OverlayPanel(noResultsPanel));
            scrollPane.setBorder(new ScaledEmptyBorder(1, 0, 0, 0));
            scrollPane.setBackground(ReportDashboard.getBackgroundColor());
            scrollPane.addMouseWheelListener(new ScrollWheelListener(scrollPane));

            add(scrollPane, BorderLayout.CENTER);
            // A fixed 300 by 60 size, scaled by SwingUtils, for the message.
            setPreferredSize(SwingUtils.scaleSize(new Dimension(300, 60)));
        }
    }

    /**
     * The "No results" message shown in place of the table.
     */
    private JPanel createNoResultsPanel() {
        return OverlayPanel.createMessagePanel("No results", null);
    }

    private void loadTableData() {
        // Fill in reports by step column
        List stepList = viewModel.getStepNames();
        // Reports are resolved from the view model's step names, and then only those present among
        // the data set's handlers are kept.
        List list = DashboardGadgets.resolveGadgets(getProject(), stepList);
        list = DashboardGadgets.filterExisting(dataSet.getHandlersByName(), list);

        // An empty list clears hiddenColumns so that the "No results" panel is shown.
        if (list.size() == 0) {
            hiddenColumns = null;
            return;
        }

        // Sorting fixes the row order, so rows match across updates.
        Collections.sort(list, ReportItem.comparator());

        // create header row with step names
        ArrayList headers = new ArrayList();
        // Column 0 holds the report label; each selected step adds a value column in the order
        // fillTableRows uses.
        headers.add("Report");
        List selectedSteps = viewModel.getSelectedSteps();
        for (Object selectedStep : selectedSteps) {
            headers.add(selectedStep);
        }

        ArrayList cols = new ArrayList();
        RunType runType = viewModel.getConfig().getMode();
        if (runType.equals(RunType.IMPL)) {
            cols.add("Implementation");
        } else {
            cols.add("Synthesis");
        }

        // fill in the table rows
        ArrayList rows = new ArrayList();
        fillTableRows(list, rows);

        tableModel = new ReportTableModel(this, headers, rows);

        table.setModel(tableModel);
        // extraLabels is rebuilt on every load from the column names that stay visible.
        extraLabels.clear();
        hiddenColumns = new HIntArrayList();
        // Column 0 is the label column, so the scan starts at 1.
        for (int i = 1; i < tableModel.getColumnCount(); i++) {
            boolean emptyColumn = true;
            for (int j = 0; j < tableModel.getRowCount(); j++) {
                Object value = tableModel.getValueAt(j, i);
                if (Strings.isValid(value)) {
                    // A cell makes its column non-empty only if it is valid, not "NA", and parses
                    // to a non-zero number; a value column of "NA", "0", "12.5" is therefore kept.
                    // Any other non-numeric text makes Double.valueOf throw NumberFormatException.
                    if (!value.equals("NA") && Double.valueOf(value.toString()).doubleValue() != 0) {
                        emptyColumn = false;
                        break;
                    }
                }
            }
            // Empty columns are hidden only in collapsed mode; otherwise every column name goes
            // into extraLabels.
            if (emptyColumn && viewModel.isCollapsed()) {
                hiddenColumns.add(i);
            } else {
                extraLabels.add(tableModel.getColumnName(i));
            }
            // Called on each pass with the hidden indexes found so far, so after the last pass
            // every empty column is hidden.
            if (viewModel.isCollapsed()) {
                TableColumnChooser.hideColumns(table, hiddenColumns.toArray());
            }
        }
    }

    /**
     * Adds one row per report: the "owner, name" label, then one value per selected step, in the
     * same order as the headers. Each row's record goes into cells.
     */
    private void fillTableRows(List list, ArrayList rows) {
        // Cleared first so cells holds exactly one record per row, in row order.
        cells.clear();
        for (Object aList : list) {
            ReportItem report = (ReportItem) aList;

            String owner = report.getOwnerName();
            String reportName = report.getDisplayName();
            String displayName = owner + ", " + reportName;

            // report name
            ArrayList row = new ArrayList();
            row.add(displayName);
            cells.add(report.toRecord());

            // add results for each run step
            List selectedSteps = viewModel.getSelectedSteps();
            for (Object selectedStep : selectedSteps) {
                String stepName = (String) selectedStep;
                Object value;
                // A report with no values gets "NA" in every step column.
                if (report.getValues() == null || report.getValues().getValues() == null)
                    value = "NA";
                else {
                    value = report.getValues().getValues().get(stepName);

                    // Resource metrics are shown as their percent value, so the cell holds a
                    // number instead of the metric object.
                    if (value instanceof ResourceMetric) {
                        ResourceMetric metric = (ResourceMetric) value;
                        value = metric.getPercent();
                    }
                }
                row.add(value);
            }
            rows.add(new ReportRow(this, row));
        }
    }
}
