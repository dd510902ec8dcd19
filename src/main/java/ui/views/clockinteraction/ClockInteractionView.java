/*
 * Shows a clock interaction report as a chart matrix with a clock-pair table below it, plus a
 * toolbar, a legend and a stale-report banner. The constructor builds a vertical split with the
 * lazy split pane (chart panel and option pane) on top and the table below. It then wires
 * selection, chart-property and Tcl event listeners, and finally loads the report through
 * setReport. Selections in the table and the chart are mirrored into each other by valueChanged,
 * with updatingSelection guarding against echoes. Tcl events close the view when the netlist
 * changes or its report is unloaded, and mark it stale when timing data changes; cleanup releases
 * listeners and child components.
 */
package ui.views.clockinteraction;

import com.jidesoft.chart.Legend;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.range.Category;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.MainWindow;
import ui.PABaseTab;
import ui.cmd.TimingCommands;
import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.timing.ClockInteraction;
import ui.data.timing.ReportKind;
import ui.data.timing.TimingReport;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.SelectionFittable;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.undo.UndoInfo;
import ui.frmwork.undo.UndoableComponent;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.jide.ResourceLegend;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.chart.ChartScrollPane;
import ui.utils.jide.chart.IndexedChartPoint;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.dock.LazyComponentPanel;
import ui.utils.swing.label.HLabel;
import ui.views.BaseView;
import ui.views.BannerMessage;
import ui.views.StaleBanner;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.project.FileManager;
import ui.views.save.ReportRerunTask;

public class ClockInteractionView extends BaseView implements ActionListener, PropertyChangeListener, ListSelectionListener, ZoomableView, HTclEventListener, UndoableComponent, SelectionFittable

{

    /**
     * Key passed with the zoom in, zoom out and zoom fit toolbar buttons.
     */
    private static final String CDC_VIEW_KEY = "_cdc_view";
    private TimingReport report;
    /**
     * Package-private because OptionsButtonListener and SplitPaneListener reach it directly; null
     * after cleanup.
     */
    LazyComponentPanel splitPane;
    /**
     * Assigned from outside this class, by ClockInteractionSplitPane.createOptionsComponent;
     * applyUnusedFilter repaints it, so it must exist before the first setReport.
     */
    ClockInteractionOptionPane optionPane;
    /**
     * Assigned only in createChartPanel, which the split pane reaches through
     * createPlaceholderComponent; null after cleanup.
     */
    private ClockInteractionChart chart;
    private JPanel legendPanel;
    private com.jidesoft.chart.Legend legend;
    /**
     * Spacer to the left of the legend; propertyChange keeps its width equal to the chart's x
     * start, and it begins at 27 pixels.
     */
    private Box.Filler yAxisFiller;
    private ClockPairTablePanel matrixTable;
    /**
     * True while a table selection is being pushed into the chart, so that the chart's own
     * selection events are ignored in valueChanged instead of echoing back.
     */
    private boolean updatingSelection;
    private AbstractButton optionsButton;
    /**
     * Copy of the 'remove' toggle's selected state as of the last applyUnusedFilter; starts true.
     */
    private boolean hideUnused = true;

    private StaleBanner staleBanner;
    /**
     * Set by the TIMING_RESULTS_STALE event; it decides whether the banner shows and whether
     * rerunReport asks for confirmation.
     */
    private boolean stale;
    /**
     * Command string of the loaded results, which rerunReport hands to ReportRerunTask.
     */
    private String reportKey;
    private ResourceButton rerunButton;

    public ClockInteractionView(TimingReport report, ViewContext baseTab) {
        super(ViewType.CLOCK_INTERACTION, baseTab);
        assert (baseTab != null);
        assert (baseTab.getSelection() != null);
        updatingSelection = false;
        stale = false;
        this.report = report;
        setLayout(new BorderLayout());

        // Under the Synthetica look and feel, a horizontal toolbar is stacked above the stale
        // banner at the top; otherwise a vertical toolbar sits on the west edge.
        boolean synh = (HLookAndFeel.isSyntheticaLNF());
        // chart is assigned only in createChartPanel, reached through this split pane's
        // createPlaceholderComponent; the chart calls later in this constructor depend on that
        // having run.
        splitPane = new ClockInteractionSplitPane(this);
        splitPane.addCollapseListener(new SplitPaneListener(this));
        JideSplitPane pane = new ThemedSplitPane(JSplitPane.VERTICAL_SPLIT);
        pane.setShowGripper(true);
        pane.setProportionalLayout(true);
        pane.add(splitPane);
        matrixTable = new ClockPairTablePanel((ViewContext2) m_baseTab);

        // Table selections drive the chart selection in valueChanged; the null check skips the
        // listener when the table has no selection model.
        ListSelectionModel selectionModel = matrixTable.getTable().getSelectionModel();
        if (selectionModel != null)
            selectionModel.addListSelectionListener(this);
        pane.add(matrixTable);
        // A single divider at 0.7 gives the chart and options area 70% of the height and the table
        // the remaining 30%.
        pane.setProportions(new double[]{0.7});
        // Creates m_toolBar; applyResults and updateToolbar look its buttons up by command string.
        ToolBar toolbar = createToolBar();

        GridPanel centrePanel = new GridPanel(false, new Insets(0, 0, 0, 0));
        int row = 0;
        if (synh) {
            toolbar.setOrientation(SwingConstants.HORIZONTAL);
            // row++ leaves row 1 free for the stale banner added further down.
            centrePanel.addComponent(0, row++, toolbar, true);
            add(centrePanel, BorderLayout.NORTH);
        }
        else {
            add(toolbar, BorderLayout.WEST);
        }

        add(pane, BorderLayout.CENTER);

        chart.addPropertyChangeListener(this);
        HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
        // Netlist updates are watched per project; the two timing-result events are scoped to the
        // floorplan and are not registered when there is none.
        eventBroker.addListener(RDITclEventType.NETLIST_UPDATE, baseTab.getProject(), this);
        PAFloorplan floorplan = baseTab.getFloorplan();
        if (floorplan != null) {
            eventBroker.addListener(RDITclEventType.TIMING_RESULTS_UNLOAD, floorplan, this);
            eventBroker.addListener(RDITclEventType.TIMING_RESULTS_STALE, floorplan, this);
        }
        initStaleBanner();
        if (synh)
            centrePanel.addComponent(0, row++, staleBanner, true);
        else
            add(staleBanner, BorderLayout.NORTH);
        // Runs last because applyResults touches the chart, legend, table, toolbar and option pane
        // created above.
        setReport(report);
    }


    /**
     * Builds the top panel from a hidden title header, the scrollable chart and the legend. It
     * also registers this view for selection changes in every chart model, and valueChanged treats
     * those events as chart-side selections.
     */
    final JPanel createChartPanel() {
        JPanel tmpPanel = new HeaderPanel(this, new BorderLayout());
        JLabel header = new HLabel("Clock interaction matrix", SwingConstants.CENTER, ResourceStrings.ClockInteractionView_CLOCK_INTERACTION_MATRIX);
        header.setFont(header.getFont().deriveFont(Font.BOLD));
        chart = new ClockInteractionChart(getMainWindow(), this);
        ChartScrollPane scrollPanel = new ChartScrollPane(chart);
        // Must follow chart creation, because the legend is built from the chart.
        legendPanel = createLegendPanel();
        List models = chart.getModels();
        if (models != null) {
            Iterator iterator = models.iterator();
            while (iterator.hasNext()) {
                ChartModel chartModel = (ChartModel) iterator.next();
                ListSelectionModel selectionModel = chart.getSelectionsForModel(chartModel);
                if (selectionModel != null)
                    selectionModel.addListSelectionListener(this);
            }

        }
        tmpPanel.add(header, BorderLayout.NORTH);
        tmpPanel.add(scrollPanel, BorderLayout.CENTER);
        tmpPanel.add(legendPanel, BorderLayout.SOUTH);
        // The header stays in the layout but is hidden.
        header.setVisible(false);
        return tmpPanel;
    }

    private JPanel createLegendPanel() {
        JPanel legendPanel = new JPanel(new BorderLayout());
        legend = new ResourceLegend(chart, 4);
        legend.setBorder(SwingUtils.createEmptyBorder(4, 0, 0, 0));
        // Fixed 27-pixel width with unbounded height; propertyChange later resizes it to the
        // chart's x start.
        yAxisFiller = new Box.Filler(new Dimension(27, 0), new Dimension(27, 0), new Dimension(27, 32767));
        legendPanel.add(yAxisFiller, BorderLayout.WEST);
        legendPanel.add(legend, BorderLayout.CENTER);
        return legendPanel;
    }

    public AbstractButton getOptionsButton() {
        return optionsButton;
    }

    private void addHideUnusedButton() {
        // Toggle whose 'remove' command reaches actionPerformed and then applyUnusedFilter; only
        // added under the Synthetica look and feel.
        m_toolBar.addToggleButton("remove", HIcon.HIDE_UNUSED_CLOCKS, "Hide unused clocks", ResourceStrings.ClockInteractionView_HIDE_UNUSED_CLOCKS, true);
        m_toolBar.addSeparator();
    }

    private ToolBar createToolBar() {
        boolean synth = (HLookAndFeel.isSyntheticaLNF());
        m_toolBar = new ToolBar(ViewType.CLOCK_INTERACTION, this, m_baseTab);
        m_toolBar.setOrientation(SwingConstants.VERTICAL);
        m_toolBar.addButton("previousview", "Previous view", ResourceStrings.ClockInteractionView_PREVIOUS_VIEW);
        m_toolBar.addButton("nextview", "Next view", ResourceStrings.ClockInteractionView_NEXT_VIEW);
        m_toolBar.addButton(ActionCommand.ZOOM_IN, this, CDC_VIEW_KEY);
        m_toolBar.addButton(ActionCommand.ZOOM_OUT, this, CDC_VIEW_KEY);
        m_toolBar.addButton(ActionCommand.ZOOM_FIT, this, CDC_VIEW_KEY);
        if (synth)
            addHideUnusedButton();
        // Static setting assigned just before each of the next two buttons is added; it keeps the
        // last value afterward.
        HResourceUtils.ms_tipUseCaption = "Rerun report";
        rerunButton = m_toolBar.addButton("refresh", "Rerun", ResourceStrings.ClockInteractionView_RERUN);
        HResourceUtils.ms_tipUseCaption = "Show legend";
        m_toolBar.addToggleButton("toggle_description", ToolBar.getIcon("toggle_description"), "Show legend", ResourceStrings.ClockInteractionView_SHOW_LEGEND, true);
        if (synth) {
            // The options toggle exists only under Synthetica; its listener flips the split pane's
            // expansion.
            optionsButton = m_toolBar.createSettingsToggle();
            optionsButton.addActionListener(new OptionsButtonListener(this));
        }
        return m_toolBar;
    }

    public ViewContext getProjectTab() {
        return (ViewContext) m_baseTab;
    }

    public String getReportName() {
        return report != null ? report.getName() : "";
    }

    /**
     * Stores any report, but loads chart and table data only for clock interaction results. For
     * other kinds, or for null, the title, reportKey and displayed data keep their earlier values.
     */
    public void setReport(TimingReport report) {
        this.report = report;
        if (this.report != null && this.report.getResultTypeId() == ReportKind.CLOCK_INTERACTION_RESULTS.getId()) {
            ClockInteraction timingResults = this.report.getRciResults();
            reportKey = timingResults.getReportTimingParams().getCmdStr();
            setTitle(this.report.getName());
            // The report's significant-digit setting is passed on as the index argument of
            // applyResults.
            applyResults(timingResults, this.report.getTimingParams().getSignificantDigits());
        }
    }

    public TimingReport getReport() {
        return report;
    }

    @Override
    public String getHelpKey() {
        return "clock_interaction";
    }

    /**
     * Pushes results into the chart, legend and table, then reapplies the unused-clock filter. If
     * updateNodeFlags reports false while the toggle is selected, the toggle is clicked to
     * deselect it, which runs applyUnusedFilter again through actionPerformed. The toggle then
     * stays disabled because visible is still false.
     */
    private void applyResults(ClockInteraction res, int index) {
        chart.setTimingData(res, index);
        // Clearing and re-adding the chart rebuilds the legend entries for the new data.
        legend.clear();
        legend.addChart(chart);
        matrixTable.setTimingResults(res, index);
        AbstractButton removeUnused = m_toolBar.getButton("remove");
        boolean visible = applyUnusedFilter();
        if (!visible && removeUnused.isSelected()) {
            // doClick does nothing on a disabled button, so the toggle is enabled first.
            removeUnused.setEnabled(true);
            removeUnused.doClick();
        }
        removeUnused.setEnabled(visible);
    }

    /**
     * Reads the toggle into hideUnused, repaints the option pane, and passes the unused source and
     * target clocks to the chart, visible only when hiding is off. Example: with hiding on, unused
     * sources [B] and targets [] reach updateNodeFlags with visibility false.
     */
    protected boolean applyUnusedFilter() {
        hideUnused = m_toolBar.getButton("remove").isSelected();
        optionPane.repaint();
        return chart.updateNodeFlags(collectNames(true), !hideUnused, collectNames(false), !hideUnused);
    }

    public boolean isHideUnused() {
        return hideUnused;
    }

    public HashSet getHiddenNames() {
        // Empty when hiding is off; otherwise the union of the unused source and target clocks.
        HashSet result = new HashSet();
        if (hideUnused) {
            result.addAll(collectNames(true));
            result.addAll(collectNames(false));
        }
        return result;
    }

    // Returns the clock labels that do not take part in any clock pair.
    protected ArrayList collectNames(boolean sourcesOnly) {
        ClockInteraction results = getTimingResults();
        // Null when no report is loaded.
        if (results == null)
            return null;
        HashSet clocks = new HashSet();
        if (sourcesOnly) {
            for (int i = 0, n = results.getSrcClockCount(); i < n; i++)
                clocks.add(results.getSrcClkLabel(i));
        }
        else {
            for (int i = 0, n = results.getTgtClockCount(); i < n; i++)
                clocks.add(results.getTgtClkLabel(i));

        }
        // Each pair removes its source or target name from the label set, so a clock is dropped
        // only when its label equals a pair's name. Example: sources A, B and C with pairs A->C
        // and C->A leave [B].
        for (int n = results.getClockPairCount(), i = 0; i < n; i++) {
            if (sourcesOnly)
                clocks.remove(results.getSrcClkName(i));
            else
                clocks.remove(results.getTgtClkName(i));
        }

        // Order follows HashSet iteration, so it is unspecified.
        ArrayList result = new ArrayList(clocks.size());
        for (Iterator iterator = clocks.iterator(); iterator.hasNext(); )
            result.add((String) iterator.next());
        return result;
    }

    public ClockInteraction getTimingResults() {
        return report == null ? null : report.getRciResults();
    }

    public void setHighlighted(ArrayList clocks, boolean isSrc) {
        // Guarded because chart is null after cleanup.
        if (chart != null)
            chart.setNodeFlags(clocks, isSrc);
    }

    public boolean containsName(String name) {
        return chart.containsName(name);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Intermediate adjusting events are skipped, as are events raised while updatingSelection
        // is set by the table branch below.
        if (e.getValueIsAdjusting())
            return;
        if (updatingSelection)
            return;
        Object source = e.getSource();
        ListSelectionModel matrixSelection = matrixTable.getTable().getSelectionModel();
        if (source == matrixSelection) {
            updatingSelection = true;
            // The minimum index is -1 when nothing is selected; otherwise the view row is
            // converted to the table's actual row and then to the chart's point index.
            int sel = matrixSelection.getMinSelectionIndex();
            if (sel < 0) {
                chart.clearSelection();
            }
            else {
                int row = matrixTable.getTable().getActualRowAt(sel);
                chart.selectPoint(matrixTable.getActualIndex(row));
            }
            updatingSelection = false;
        }
        else {
            // Any other source is a chart model: the selected point's x and y categories locate
            // the matching index, and that index is selected in the table.
            Chartable chartPoint = chart.getSelectedPoint();
            if (chartPoint != null) {
                // The cast assumes every chart point is an IndexedChartPoint.
                IndexedChartPoint icp = (IndexedChartPoint) chartPoint;
                int index = chart.findPointIndex((Category) icp.getX(), (Category) icp.getY());
                matrixTable.selectRow(index);
            }
            else {
                matrixTable.clearSelection();
            }
        }
    }

    // Keeps the legend lined up with the start of the chart's x axis.
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() == chart) {
            // Example: if the chart's x axis starts at 45 pixels and the filler is 27 wide, the
            // filler is reshaped to 45 wide and as tall as the legend; matching widths skip the
            // reshape.
            int xStart = chart.getXStart();
            if (xStart != yAxisFiller.getWidth()) {
                int height = legend.getHeight();
                Dimension minimumSize = getMinimumSize();
                minimumSize.setSize(xStart, height);
                Dimension preferredSize = getPreferredSize();
                preferredSize.setSize(xStart, height);
                Dimension maximumSize = getMaximumSize();
                maximumSize.setSize(xStart, height);
                yAxisFiller.changeShape(minimumSize, preferredSize, maximumSize);
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches toolbar commands by action string; every command, matched or not, ends with
        // updateToolbar so that undo and redo enablement follows the chart's history.
        String cmd = e.getActionCommand();
        if (cmd.equals("previousview"))
            chart.undo();
        else if (cmd.equals("nextview"))
            chart.redo();
        else if (cmd.equals(WorkspaceCommand.OPTIONS.getKey()))
            splitPane.setExpanded(!splitPane.isExpanded());
        else if (cmd.equals("remove"))
            applyUnusedFilter();
        else if (cmd.equals("refresh"))
            rerunReport();
        else if (cmd.equals("toggle_description")) {
            boolean isVisible = legendPanel.isVisible();
            legendPanel.setVisible(!isVisible);
        }
        updateToolbar();
    }

    @Override
    public void updateToolbar() {
        // Previous and next view follow the chart's undo and redo state; rerun is disabled while a
        // long task runs.
        m_toolBar.setItemEnabled("previousview", chart.canUndo());
        m_toolBar.setItemEnabled("nextview", chart.canRedo());
        rerunButton.setEnabled(!HSystem.isLongTaskRunning());
        m_toolBar.updateToolbar();
        super.updateToolbar();
    }

    @Override
    public void refresh() {
        // After updating the colors, the chart is removed from and re-added to the legend; this is
        // skipped after cleanup, when chart is null.
        if (chart != null) {
            chart.updateColors();
            legend.removeChart(chart);
            legend.addChart(chart);
        }
    }

    @Override
    public void viewClosed() {
        PABaseTab proj = (PABaseTab) getBaseTab();
        if (m_baseTab.checkBackgroundProgressBar())
            return;
        Floorplan fp = proj.getFloorplan();
        String name = getReportName();
        ReportKind resultKind = ReportKind.CLOCK_INTERACTION_RESULTS;
        // Results are cleared only while the floorplan still holds results under this name and
        // kind.
        if (fp != null && fp.hasTimingResults(name, resultKind)) {
            TimingCommands.clearResults(fp, name, resultKind);
        }
        super.viewClosed();
    }

    @Override
    public void cleanup() {
        HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
        eventBroker.removeListener(this);
        if (legend != null)
            legend.clear();
        legend = null;
        if (chart != null) {
            chart.removePropertyChangeListener(this);
            chart.cleanup();
        }
        chart = null;
        if (optionPane != null)
            optionPane.cleanup();
        optionPane = null;
        if (matrixTable != null)
            matrixTable.cleanup();
        matrixTable = null;
        if (splitPane != null)
            splitPane.cleanup();
        splitPane = null;
        super.cleanup();
    }

    @Override
    public void handleTclEvent(HTclEvent evt) {
        RDITclEventType type = (RDITclEventType) evt.getType();
        switch (type) {
            case NETLIST_UPDATE:
                if (evt.isBefore()) {
                    ViewContext2 tab = (ViewContext2) getBaseTab();
                    FileManager fw = tab.getProjectWorkspace();
                    // Batch update is switched on only around closeView; cleanup then releases
                    // this view's resources.
                    fw.setBatchUpdate(true);
                    tab.getProjectWorkspace().closeView(this);
                    fw.setBatchUpdate(false);
                    cleanup();
                }
                break;
            case TIMING_RESULTS_UNLOAD:
                // Wraps the event's data pointer in a TimingReport so that its kind and name can
                // be compared with this view's.
                TimingReport report = new TimingReport(((ViewContext2) m_baseTab).getFloorplan(), evt.getDataCPtr());
                if (report.getResultType() == ReportKind.CLOCK_INTERACTION_RESULTS) {
                    if (report.getName().equals(getReportName())) {
                        FileManager fw = ((ViewContext2) getBaseTab()).getProjectWorkspace();
                        fw.setBatchUpdate(true);
                        fw.closeView(this);
                        fw.setBatchUpdate(false);
                        cleanup();
                    }
                }
                break;
            case TIMING_RESULTS_STALE:
                setStale(true);
            default:
                break;
        }
    }

    @Override
    public UndoInfo createUndoInfoForCurrentState() {
        // Undo and redo state belongs entirely to the chart.
        return chart.createUndoInfoForCurrentState();
    }

    @Override
    public void applyUndoInfo(UndoInfo state) {
        chart.applyUndoInfo(state);
    }

    @Override
    public void zoomIn() {
        chart.zoomIn();
    }

    @Override
    public void zoomOut() {
        chart.zoomOut();
    }

    @Override
    public void zoomFit() {
        chart.zoomFit();
    }

    @Override
    public void zoomArea() {
    }

    @Override
    public boolean canZoomIn() {
        return true;
    }

    @Override
    public boolean canZoomOut() {
        return true;
    }

    @Override
    public boolean canZoom() {
        return true;
    }

    @Override
    public boolean canFitSelection() {
        // Fitting needs a selected chart point.
        return chart.getSelectedPoint() != null;
    }

    @Override
    public void fitSelection() {
        chart.fitSelection();
    }

    public void setStale(boolean stale) {
        this.stale = stale;
        updateStaleBanner();
    }

    public boolean isStale() {
        return stale;
    }

    private void initStaleBanner() {
        // Created hidden; updateStaleBanner shows it once stale is set.
        staleBanner = new StaleBanner(false);
        staleBanner.setVisible(false);
        updateStaleBanner();
    }

    private void updateStaleBanner() {
        // When stale, the banner shows the out-of-date message together with a Rerun action built
        // with this view.
        if (isStale()) {
            ArrayList messages = new ArrayList();
            messages.add(new BannerMessage("Report is out of date because timing data has been modified.", ResourceStrings.ClockInteractionView_REPORT_OUT_OF_DATE_BECAUSE_TIMING));
            messages.add(new BannerMessage("Rerun", new RerunReportAction(this), ResourceStrings.ClockInteractionView_RERUN));
            staleBanner.setItems(messages);
            staleBanner.setVisible(true);
        }
        else {
            staleBanner.setVisible(false);
        }
    }

    /**
     * Asks for confirmation only when the report is not stale; a stale report reruns directly. The
     * rerun runs as a long task in a TaskDialog, using the report name and the stored reportKey.
     */
    final void rerunReport() {
        if (!stale) {
            String message = "The report '" + getReportName() + "' is up to date. Rerun anyway?";
            // Any answer other than Yes cancels the rerun.
            if (MessageDialogs.showYesNo(getProjectTab().getTopLevelFrame(), message, "Rerun Report", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION)
                return;
        }
        ReportRerunTask task = new ReportRerunTask(getReportName(), reportKey, getProjectTab());
        new TaskDialog(getProjectTab().getTopLevelFrame(), task).startLongTask();
    }

}
