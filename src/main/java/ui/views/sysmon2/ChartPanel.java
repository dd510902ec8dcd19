/*
 * Hosts a system-monitor chart for one device: a split pane with a sensor legend beside a
 * scrollable plot view, an optional vertical toolbar, and a drop target for sensors. Plotted
 * sensors are tracked in a map from Sensor to PlotModel, which the add, remove, recolor and
 * restore paths update alongside the chart and legend. Most changes end in saveState, which writes
 * plotted sensor names and colors, scan rate and track time as a bracketed string keyed by the
 * host's filter title into the hardware session. restoreState parses that string back. Selection,
 * project and Tcl sysmon-change events drive repaints and layout refreshes, and cleanup
 * unregisters them.
 */
package ui.views.sysmon2;

import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.HighlightManager;
import ui.data.SelectionModel;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.sysmon.Sensor;
import ui.data.labtools.LabTools;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.undo.UndoInfo;
import ui.frmwork.undo.UndoableComponent;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.chart.ChartScrollPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.ParentComponentProvider;
import ui.views.ViewContext2;
import ui.views.hardware.ChannelColors;
import ui.views.sysmon.chart.ColorPicker;
import ui.views.sysmon.chart.LegendPanel;
import ui.views.sysmon.chart.PlotModel;
import ui.views.sysmon.chart.PlotView;

public class ChartPanel extends HPanel implements DropTargetListener, ActionListener, ZoomableView,
        HTclEventListener, FrameworkEventListener, UndoableComponent, ParentComponentProvider {
    protected ViewContext2 context;
    private Project m_project;
    protected SysMonDashboardView chartHost;
    private PlotView chart;
    protected JPanel chartContainer;
    protected LegendPanel legend;
    protected LabConfig device;
    /**
     * Cached at construction so setConnected can look the device up again by name after device has
     * been set to null.
     */
    protected String deviceName = "";
    protected SelectionModel m_selection;
    protected HighlightManager m_highlight;
    private SensorDropListener dropHandler;
    private DropTarget m_dropTarget;
    /**
     * Set through setStateKey and nulled in cleanup; nothing else in this class reads it.
     */
    private String stateKey = "";
    /**
     * Maps each plotted Sensor to its PlotModel; its size drives canAddSensor and canRemoveSensor,
     * and its keys feed the legend and the add-sensor dialog.
     */
    private Map sensorMap = null;
    protected ToolBar m_toolBar;
    protected JideButton addButton;
    /**
     * While true, saveState returns without writing, so the remove-then-recreate steps in
     * updateSensor do not persist intermediate state.
     */
    private boolean restoringState = false;
    /**
     * Keys written into the saved state string after the sensor entries, and read back by
     * parseScanRate and parseTrackTime.
     */
    public static final String TRACK_TIME_KEY = "TRACK_TIME";
    public static final String SCAN_RATE_KEY = "SCAN_RATE";
    /**
     * Values the parsers return when the saved string lacks the matching key.
     */
    public static final int DEFAULT_TRACK_TIME = 1;
    public static final int DEFAULT_SCAN_RATE = 1000;
    private ThemedSplitPane splitPane;
    private ChartScrollPane chartView;

    public ChartPanel(ViewContext2 context, SysMonDashboardView host) {
        super();
        setOpaque(false);
        this.context = context;
        chartHost = host;
        // The host may have no plot; device is then null, deviceName stays empty and the
        // device-dependent toolbar states stay disabled.
        device = chartHost.getPlot();
        if (device != null) {
            deviceName = device.getDevice().getName();
        }
        initLayout();
    }

    public ViewContext2 getContext() {
        return context;
    }

    public void setStateKey(String state) {
        stateKey = state;
    }

    public String getStateKey() {
        return stateKey;
    }

    public LegendPanel getLegend() {
        return legend;
    }

    public SysMonDashboardView getChartHost() {
        return chartHost;
    }

    private void initLayout() {
        m_project = context.getProject();
        m_selection = context.getSelection();
        m_highlight = context.getHighlight();
        chartContainer = null;
        chart = null;
        // Created before createToolBar and createLegend because both read it; since it is empty
        // here, the legend starts with no entries.
        sensorMap = new HashMap();
        setLayout(new BorderLayout());
        this.setPreferredSize(new Dimension(650, 500));
        // Under Synthetica no toolbar is built, so m_toolBar stays null and every toolbar update
        // in this class does nothing.
        ToolBar sysmonToolbar = HLookAndFeel.isSyntheticaLNF() ? null : createToolBar();
        createChart();
        createLegend();
        splitPane = new ThemedSplitPane();
        if (!HLookAndFeel.isSyntheticaLNF()) {
            splitPane.setBorder(SyntheticaBorders.createThinBorder(false));
        }
        splitPane.add(legend);
        splitPane.add(chartContainer);
        splitPane.setProportionalLayout(true);
        // The single proportion 0.2 gives the first pane, the legend, about a fifth of the width
        // and the chart the rest.
        splitPane.setProportions(new double[]{0.2});
        add(splitPane, BorderLayout.CENTER);
        if (sysmonToolbar != null) {
            add(sysmonToolbar, BorderLayout.WEST);
        }
        updateToolbar();
        dropHandler = new SensorDropListener(this);
        // Copy-only drop target; drops go to SensorDropListener, not to this class's own empty
        // DropTargetListener methods.
        m_dropTarget = new DropTarget(this, DnDConstants.ACTION_COPY, dropHandler, true);
        // Registered after the chart, legend and toolbar are built, so event handlers find them in
        // place.
        registerListeners();
    }

    private ToolBar createToolBar() {
        m_toolBar = new ToolBar("System Monitor", this, context);
        m_toolBar.setOrientation(SwingConstants.VERTICAL);
        addButton = m_toolBar.createButton("new", "Add selected sensor(s)",
                ResourceStrings2.SysMonPlotPanel_ADD_SELECTED_SENSOR);
        m_toolBar.addIconButton("remove", HIcon.REMOVE_ROW, "Remove selected sensor(s)",
                ResourceStrings2.SysMonPlotPanel_REMOVE_SELECTED_SENSOR);
        boolean isSynthetica = HLookAndFeel.isSyntheticaLNF();
        if (!isSynthetica) {
            m_toolBar.addSeparator();
        }
        // This runs before createChart, so chart is still null: updateSensor does nothing and
        // remove stays disabled, while add depends only on the map and device.
        updateToolbar();
        // On Linux without Synthetica an extra vertical separator is placed at the toolbar's east
        // side.
        if (HSystem.isLinux() && !isSynthetica) {
            m_toolBar.add(new JSeparator(SwingConstants.VERTICAL), BorderLayout.EAST);
        }
        return m_toolBar;
    }

    /**
     * Rebuilds a plotted sensor's series in place: it keeps the model's current color, removes the
     * series as a refresh, and creates a new plot with that color. restoringState brackets the
     * work so the removal's saveState is skipped. An unplotted sensor is left alone, though the
     * chart selection is still cleared.
     */
    public void updateSensor(Sensor sensor) {
        if (chart != null) {
            restoringState = true;
            PlotModel model = chart.findModel(sensor);
            chart.clearSelection();
            if (model != null) {
                Color color = model.getColor();
                removeSensorSeries(sensor, true);
                chart.createPlot(sensor, color, false);
            }
            restoringState = false;
        }
    }

    /**
     * With exactly one Sensor selected, its plot is rebuilt through updateSensor first; then the
     * add, remove and refresh buttons are enabled from the current state.
     */
    public void updateToolbar() {
        if (m_toolBar != null) {
            if (m_selection.getSelectables().size() == 1) {
                Selectable selectable = m_selection.getAt(0);
                if (selectable instanceof Sensor) {
                    updateSensor((Sensor) selectable);
                }
            }
            m_toolBar.setButtonEnabled("new", canAddSensor());
            m_toolBar.setButtonEnabled("remove", canRemoveSensor());
            // The refresh button is enabled only when a device exists and its refresh rate is
            // zero.
            m_toolBar.setButtonEnabled("System Monitor_refresh",
                    device != null && device.getRefreshRate() == 0);
            m_toolBar.updateToolbar();
        }
    }

    /**
     * Adding is allowed while fewer sensors are plotted than the device offers: 3 of 5 gives true,
     * 5 of 5 gives false.
     */
    public boolean canAddSensor() {
        return sensorMap != null && device != null &&
                sensorMap.size() < device.getSensorCount();
    }

    /**
     * True only when two or more sensors are plotted and some selected object is a Sensor with a
     * model in the chart; the loop stops at the first match.
     */
    public boolean canRemoveSensor() {
        // At least one sensor must stay plotted
        if (sensorMap == null || device == null || chart == null || sensorMap.size() < 2) {
            return false;
        }
        Object selected;
        boolean result = false;
        for (Iterator it = m_selection.getSelectables().iterator(); !result && it.hasNext(); ) {
            selected = it.next();
            if (selected instanceof Sensor && chart != null && chart.findModel((Sensor) selected) != null) {
                result = true;
            }
        }
        return result;
    }

    public void removeAllItems() {

    }

    private void registerListeners() {
        context.getSelection().addEventListener(this);
        m_project.addEventListener(this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_SYSMON_CHANGE, null, this, false);
    }

    public JPanel getSplitPane() {
        return splitPane;
    }

    /**
     * Builds the chart only once; the host receives the same PlotView through setChart, and the X
     * axis is placed at the leading edge.
     */
    private void createChart() {
        if (chartContainer == null) {
            chartContainer = new OwnerPanel(this, new BorderLayout());
            chartContainer.setBorder(SwingUtils.createEmptyBorder(4, 4, 4, 4));
            chart = new PlotView(context.getMainWindow(), chartHost, this);
            chartHost.setChart(chart);
            chartView = new ChartScrollPane(chart);
            chart.getXAxis().setPlacement(AxisPlacement.LEADING);
            chartContainer.add(chartView, BorderLayout.CENTER);
            // Replaces the empty border set above with a one-pixel line on the left edge,
            // separating the chart from the legend.
            chartContainer.setBorder(SwingUtils.createMatteBorder(0, 1, 0, 0,
                    HColorUtils.getSyntheticaThinBorderColor()));
            SwingUtils.setEmptyBorder(chartView);
        }
    }

    /**
     * Adds one legend entry per mapped sensor, colored like its plot model.
     */
    private JPanel createLegend() {
        Map.Entry entry;
        legend = new LegendPanel(this);
        for (Iterator it = sensorMap.entrySet().iterator(); it.hasNext(); ) {
            entry = (Map.Entry) it.next();
            legend.addEntry((Sensor) entry.getKey(), ((PlotModel) entry.getValue()).getColor());
        }
        return legend;
    }

    public void removeSensor(Sensor sensor) {
        removeSensorSeries(sensor, false);
    }

    /**
     * Unhooks the sensor's model from the host's plot data, then removes it from the chart and the
     * map. isRefreshing is passed to removeListener and also suppresses the toolbar update, which
     * matters because updateToolbar reaches this method through updateSensor. A null or unplotted
     * sensor changes nothing, but saveState still runs.
     */
    public void removeSensorSeries(Sensor sensor, boolean isRefreshing) {
        boolean wasRemoved = false;
        if (sensor != null) {
            PlotModel model = chart.findModel(sensor);
            if (model != null) {
                if (getChartHost() != null) {
                    getChartHost().getPlotData().removeListener(sensor, model, isRefreshing);
                }
                chart.removeModel(model);
                sensorMap.remove(sensor);
                wasRemoved = true;
            }
        }
        if (m_toolBar != null && wasRemoved && !isRefreshing) {
            updateToolbar();
        }
        saveState();
    }

    /**
     * Color changes reach the plot model, chart style and legend entry only when the new color
     * differs from the current one; saveState runs either way.
     */
    public void setSensorColor(Sensor sensor, Color color) {
        if (sensor != null && color != null) {
            PlotModel plot = chart.findModel(sensor);
            if (plot != null && !color.equals(plot.getColor())) {
                plot.setColor(color);
                ChartStyle style = new ChartStyle(color, false, true);
                chart.setStyle(plot, style);
                legend.setEntryColor(sensor, color);
            }
        }
        saveState();
    }

    /**
     * White is returned for a null or unplotted sensor, and is what saveState would record for it.
     */
    public Color getSensorColor(Sensor sensor) {
        if (sensor != null) {
            PlotModel model = chart.findModel(sensor);
            if (model != null) {
                return model.getColor();
            }
        }
        return Color.WHITE;
    }

    public String getDeviceName() {
        return device.getName();
    }

    public LabConfig getDevice() {
        return device;
    }

    /**
     * Connecting looks the device up again by the cached name; disconnecting, or a failed lookup,
     * leaves device null and clears every sensor from the map, chart and legend.
     */
    public void setConnected(boolean connected) {
        device = connected ? LabTools.findSysMonByDeviceName(deviceName) : null;
        if (chart != null) {
            chart.setExperiment(device);
        }
        if (device == null) {
            clearSensors();
        }
    }

    /**
     * Without a chart the track time is reported as "1", matching DEFAULT_TRACK_TIME.
     */
    public String getTrackTime() {
        if (chart == null) {
            return String.valueOf(1);
        }
        return String.valueOf(chart.getTimeScale());
    }

    /**
     * Ignored unless both a chart and a device exist.
     */
    public void setTrackTime(int trackTime) {
        if (chart != null) {
            if (device != null) {
                chart.setTimeScale(trackTime);
            }
        }
    }

    public void refreshOnSysMonChange() {
        if (chart != null) {
            if (device != null) {
                chart.refreshLayout();
            }
        }
    }

    public PlotModel getOrCreateSensorByName(String sensorName) {
        return getOrCreateSensor(sensorName, null);
    }

    /**
     * Any name starting with "Temp" (case-sensitive) is plotted as "TEMPERATURE", so "Temp0" and
     * "TempBoard" map to the same series; a null color is passed on to addNamedPlotWithColor
     * unchanged.
     */
    public PlotModel getOrCreateSensor(String sensorName, Color color) {
        if (sensorName.startsWith("Temp")) {
            sensorName = "TEMPERATURE";
        }
        PlotModel result = chart.addNamedPlotWithColor(sensorName, color);
        return result;
    }

    /**
     * Creates the map on demand if it is still null.
     */
    public void putSensor(Sensor sensor, PlotModel model) {
        if (sensorMap == null) {
            sensorMap = new HashMap();
        }
        sensorMap.put(sensor, model);
    }

    /**
     * Returns false for a null or empty map, creating the map when it is null.
     */
    public boolean hasSensor(Sensor sensor) {
        boolean result = false;
        if (sensorMap == null) {
            result = false;
            sensorMap = new HashMap();
        } else if (sensorMap.size() > 0) {
            result = sensorMap.get(sensor) != null;
        }
        return result;
    }

    /**
     * Empties the map, the chart's models and the legend; the chart and legend steps are skipped
     * when those are null.
     */
    public void clearSensors() {
        if (sensorMap == null) {
            sensorMap = new HashMap();
        } else if (sensorMap.size() > 0) {
            sensorMap.clear();
        }
        if (chart != null) {
            chart.removeModels();
        }
        if (legend != null) {
            legend.clearEntries();
        }
    }

    public LegendPanel getLegendPanel() {
        return legend;
    }

    public SelectionModel getSelection() {
        return m_selection;
    }

    public HighlightManager getHighlight() {
        return m_highlight;
    }

    /**
     * The panel reports its device as its selection; the list form holds that single device, which
     * is null while disconnected.
     */
    public Selectable getSelectedObject() {
        return device;
    }

    public ArrayList getSelectedObjects() {
        ArrayList list = new ArrayList();
        list.add(device);
        return list;
    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    @Override
    public void dragExit(DropTargetEvent dte) {
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
    }

    /**
     * Commands come from the toolbar buttons named "new", "remove" and "refresh"; any other
     * command is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        switch (e.getActionCommand()) {
            case "refresh":
                refresh();
                break;
            case "new":
                showAddSensorDialog();
                break;
            case "remove":
                removeSelectedSensors();
                break;
        }
    }

    public void refresh() {
        chart.refreshLayout();
    }

    /**
     * Sensors are copied out of the selection first and then removed from the legend one by one;
     * finally the selection is cleared with the legend as source.
     */
    public void removeSelectedSensors() {
        Collection sensors = new ArrayList();
        Object selectable;
        Sensor sensor;
        for (Iterator it = m_selection.getSelectables().iterator(); it.hasNext(); ) {
            selectable = it.next();
            if (selectable instanceof Sensor) {
                sensors.add((Sensor) selectable);
            }
        }
        for (Iterator it = sensors.iterator(); it.hasNext(); ) {
            sensor = (Sensor) it.next();
            legend.removeEntry(sensor);
        }
        m_selection.clearSelected(legend);
    }

    /**
     * The popup is anchored at the add button, or at the toolbar when the button is not showing.
     * Without a toolbar it uses the panel and a third of its preferred size: at the initial 650 by
     * 500 with the panel at (100, 100), size is 216 by 166 and the popup opens at (316, 183).
     */
    public void showAddSensorDialog() {
        Point start = null;
        Dimension size = null;
        if (m_toolBar != null && addButton != null) {
            start = (addButton.isShowing()) ? addButton.getLocationOnScreen() : m_toolBar.getLocationOnScreen();
            size = addButton.getSize();
        } else {
            start = getLocationOnScreen();
            size = new Dimension(getPreferredSize().width / 3, getPreferredSize().height / 3);
        }
        showAddSensorPopup(start, size);
    }

    /**
     * The dialog gets the sensors already plotted, and opens to the right of the anchor, level
     * with its vertical middle.
     */
    public void showAddSensorPopup(Point start, Dimension size) {
        Map.Entry entry;
        ArrayList list = new ArrayList();
        for (Iterator it = sensorMap.entrySet().iterator(); it.hasNext(); ) {
            entry = (Map.Entry) it.next();
            list.add((Sensor) entry.getKey());
        }
        AddSensorsDialog form = new AddSensorsDialog(this, this, device, list);
        form.setFocusable(true);
        form.setDefaultFocusComponent(form.sensorList);
        form.showAt(start.x + (int) size.getWidth(), start.y + (int) (size.getHeight() / 2));
    }

    /**
     * Event types 7, 80 and 81 repaint the panel; all other types are ignored.
     */
    @Override
    public void handleEvent(FrameworkEvent event) {
        switch (event.getType()) {
            case 7:
                repaint();
                break;
            case 80:
            case 81:
                repaint();
                break;
        }
    }

    /**
     * Appends extra buttons after a separator, omitted under Synthetica; each element is cast to
     * AbstractButton. An empty collection or a missing toolbar leaves the toolbar untouched.
     */
    public void addToolbarButtons(Collection buttons) {
        if (buttons.isEmpty() || m_toolBar == null) {
            return;
        }
        if (!HLookAndFeel.isSyntheticaLNF()) {
            m_toolBar.addSeparator();
        }
        Object next;
        for (Iterator it = buttons.iterator(); it.hasNext(); ) {
            next = it.next();
            m_toolBar.add((AbstractButton) next);
        }
        m_toolBar.updateToolbar();
    }

    /**
     * Sysmon changes are ignored while LabTools is being destroyed; otherwise the layout refresh
     * is posted to the Swing event thread through invokeLater.
     */
    @Override
    public void handleTclEvent(HTclEvent e) {
        RDITclEventType type = (RDITclEventType) e.getType();
        switch (type) {
            case HW_SYSMON_CHANGE:
                if (!LabTools.isDestroying()) {
                    try {
                        SwingUtilities.invokeLater(() -> {
                            refreshOnSysMonChange();
                        });
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public Component getParentComponent() {
        return null;
    }

    /**
     * Undo snapshots and their application are delegated entirely to the PlotView.
     */
    @Override
    public UndoInfo createUndoInfoForCurrentState() {
        return chart.createUndoInfoForCurrentState();
    }

    @Override
    public void applyUndoInfo(UndoInfo undoInfo) {
        chart.applyUndoInfo(undoInfo);
    }

    public PlotView getChart() {
        return chart;
    }

    /**
     * Zooming is always reported as available; zoomIn, zoomOut and zoomFit go to the chart, and
     * zoomArea does nothing.
     */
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

    /**
     * Looks the sensor up in the map, not in the chart, so it sees only sensors recorded through
     * addObjects or putSensor.
     */
    public PlotModel getSensorModel(Sensor sensor) {
        if (sensor != null) {
            return (PlotModel) sensorMap.get(sensor);
        } else {
            return null;
        }
    }

    /**
     * Unregisters from the Tcl broker, selection and project, releases the chart container, chart
     * and legend, and detaches the drop handler before the superclass cleanup. Afterwards chart
     * and legend are null, so methods that use them must not be called.
     */
    @Override
    public void cleanup() {
        HTclEventBroker.sharedInstance().removeListener(this);
        context.getSelection().removeEventListener(this);
        m_project.removeEventListener(this);
        if (chartContainer != null) {
            if (chartView != null) {
                chartView.removeListeners();
            }
            chartContainer.removeAll();
            chartContainer = null;
        }
        if (chart != null) {
            chart.cleanup();
            chart = null;
        }
        m_dropTarget.removeDropTargetListener(dropHandler);
        stateKey = null;
        if (legend != null) {
            legend.cleanup();
            legend = null;
        }
        super.cleanup();
    }

    /**
     * Needs a connected device. If not all auxiliary channels are enabled, the user is asked once
     * first. Then each Sensor of this device is plotted, and the device's own LabConfig adds all
     * of its sensors; other objects are skipped. Adding a sensor again replaces its map entry with
     * the new model, which addSensors avoids by filtering.
     */
    public void addObjects(List list) {
        if (!device.isAllAuxiliaryChannelsEnabled()) {
            confirmEnableAuxChannels(list);
        }
        Object next;
        Sensor nextSensor;
        Iterator it, it2;
        for (it = list.iterator(); it.hasNext(); ) {
            next = it.next();
            if (next instanceof Sensor && device.equals(((Sensor) next).getHwSysMon())) {
                sensorMap.put(((Sensor) next), chart.addPlot(((Sensor) next)));
            } else if (next instanceof LabConfig && device.equals(next)) {
                for (it2 = ((LabConfig) next).getSensorList().iterator(); it2.hasNext(); ) {
                    nextSensor = (Sensor) it2.next();
                    sensorMap.put(nextSensor, chart.addPlot(nextSensor));
                }
            }
        }
        saveState();
    }

    /**
     * Counts sensors that need auxiliary channels: direct Sensors through the device's
     * isSensorControlled, sensors of the LabConfig through isAuxiliaryControlled. With exactly
     * one, the message names it. Yes opens the probe dialog; either answer goes on to add the
     * sensors.
     */
    private void confirmEnableAuxChannels(List list) {
        //Ask to turn on aux channels
        int count = 0;
        Sensor firstSensor = null;
        Object next;
        Sensor nextSensor;
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            next = it.next();
            if (next instanceof Sensor && device.equals(((Sensor) next).getHwSysMon())) {
                if (device.isSensorControlled((Sensor) next)) {
                    if (firstSensor == null) {
                        firstSensor = (Sensor) next;
                    }
                    count++;
                }
            } else if (next instanceof LabConfig && device.equals(next)) {
                for (Iterator it2 = ((LabConfig) next).getSensorList().iterator(); it2.hasNext(); ) {
                    nextSensor = (Sensor) it2.next();
                    if (nextSensor.isAuxiliaryControlled()) {
                        if (firstSensor == null) {
                            firstSensor = nextSensor;
                        }
                        count++;
                    }
                }
            }
        }
        if (count > 0) {
            if (MessageDialogs.showOptionsDialog(this, ((count == 1) ? "Displaying sensor " + firstSensor.getName() : "Displaying these sensors") + " requires enabling the " + "ENABLE_ALL_AUXILIARY_CHANNELS" + " system monitor property in the device. Do you wish to enable it?", "Add Sensor", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                LabTools.showProbeDialog(context, device);
            }
        }
    }

    /**
     * Keeps only Sensors that have no model in the chart yet, then hands them to addObjects.
     */
    public void addSensors(Collection sensors) {
        ArrayList selected = new ArrayList();
        Object next;
        Sensor sensor;
        for (Iterator it = sensors.iterator(); it.hasNext(); ) {
            next = it.next();
            if (next instanceof Sensor) {
                sensor = (Sensor) next;
                if (chart.findModel(sensor) == null) {
                    selected.add(sensor);
                }
            }
        }
        addObjects(selected);
    }

    /**
     * The host's filter title serves as the persistence key; hosts other than MonitorView give an
     * empty key, which makes saveState and restoreState return early.
     */
    private String getPersistKey() {
        String title = "";
        if (chartHost != null && chartHost instanceof MonitorView) {
            title = ((MonitorView) chartHost).getFilterTitle();
        }
        return title;
    }

    /**
     * Two sensors with default settings are stored as
     * "[CPU=-65536;MEM=-16776961;SCAN_RATE=1000;TRACK_TIME=1;]", with colors as getRGB integers.
     * Nothing is written with an empty key, without a device, for a non-MonitorView host, or while
     * restoringState is set.
     */
    public void saveState() {
        String trackTimeKey = ChartPanel.TRACK_TIME_KEY;
        String scanRateKey = ChartPanel.SCAN_RATE_KEY;
        String key = getPersistKey();
        if (key.isEmpty() || device == null || !(chartHost instanceof MonitorView) || restoringState) {
            return;
        }
        StringBuilder data = new StringBuilder();
        data.append("[");
        for (Iterator it = chart.getPlottedSources().iterator(); it.hasNext(); ) {
            Sensor sensor = (Sensor) it.next();
            data.append(sensor.getName()).append("=").append(getSensorColor(sensor).getRGB()).append(";");
        }
        data.append(scanRateKey).append("=").append(device.getRefreshRate()).append(";");
        data.append(trackTimeKey).append("=").append(getTrackTime()).append(";");
        data.append("]");
        key = ((MonitorView) chartHost).getFilterTitle();
        ChannelColors.putGuiInfoEntry(context.getHardwareView().getViewModel(), key, data.toString(),
                device.getDevice(), device);
        // The whole hardware session is saved after each state change.
        HwCommands.saveHwSession();
    }

    /**
     * Clears all sensors, then for each stored pair whose key equals this host's filter title,
     * recreates every saved sensor with its color and registers the model with the host's plot
     * data. The saved scan rate is then applied to the host and the device, and the saved track
     * time to the chart.
     */
    public void restoreState() {
        String key = getPersistKey();
        if (key.isEmpty() || device == null) {
            return;
        }
        Pair pair;
        Collection sensors;
        NamedColor nc;
        clearSensors();
        key = ((MonitorView) chartHost).getFilterTitle();
        int scanRate;
        PlotModel model;
        for (Iterator it = ChannelColors.getGuiInfoPairs(context.getHardwareView().getViewModel(), device.getDevice(), device).iterator(); it.hasNext(); ) {
            pair = (Pair) it.next();
            if (!((String) pair.getFirst()).equals(key)) {
                continue;
            }
            String value = ((String) pair.getSecond());
            sensors = parseSensors(value);
            for (Iterator it2 = sensors.iterator(); it2.hasNext(); ) {
                nc = (NamedColor) it2.next();
                model = getOrCreateSensor(nc.getName(), nc.getColor());
                if (model != null) {
                    chartHost.getPlotData().addListener(model.getSource(), model);
                }
            }
            scanRate = parseScanRate(value);
            chartHost.setRefreshRate(scanRate);
            if (device.getRefreshRate() != scanRate) {
                device.setRefreshRate(scanRate);
            }
            setTrackTime(parseTrackTime(value));
        }
        // With no sensor in the map after the loop, a TEMPERATURE plot is added as the default.
        if (sensorMap.isEmpty()) {
            model = getOrCreateSensorByName("TEMPERATURE");
            if (model != null) {
                chartHost.getPlotData().addListener(model.getSource(), model);
            }
        }
        // Writes the restored state back so the stored string matches what is now shown.
        saveState();
    }

    private static Collection parseSensors(String state) {
        if (state.contains("[") && state.contains(";")) {
            ArrayList data = new ArrayList();
            // For "[A=-65536;SCAN_RATE=1000;TRACK_TIME=1;]" this keeps the text from after "[" up
            // to the final ";]", giving "A=-65536;SCAN_RATE=1000;TRACK_TIME=1".
            String sens = state.substring(state.indexOf("[") + 1, state.length() - 2);
            String nextName;
            Color nextColor;
            int colorIndex = 0;
            for (Iterator it = Strings.tokenizeString(sens, ";").iterator(); it.hasNext(); ) {
                String sensor = (String) it.next();
                nextName = sensor.substring(0, sensor.indexOf('='));
                // Scan rate and track time share the entry list and are skipped here; their own
                // parsers read them.
                if (nextName.equals(TRACK_TIME_KEY) || nextName.equals(SCAN_RATE_KEY)) {
                    continue;
                }
                // Color(int) uses the low 24 bits as RGB, so a stored getRGB value such as -65536
                // becomes opaque red again.
                int colorValue = Integer.parseInt(sensor.substring(sensor.indexOf('=') + 1, sensor.length()));
                try {
                    nextColor = new Color(colorValue);
                } catch (Exception e) {
                    nextColor = ColorPicker.getColorByIndex(colorIndex);
                }
                data.add(new NamedColor(nextName, nextColor));
            }
            return data;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Skips the key and its "=" and reads up to the next ";": "SCAN_RATE=500;" gives 500.
     */
    private static int parseScanRate(String state) {
        if (state.contains(ChartPanel.SCAN_RATE_KEY)) {
            int index = state.indexOf(ChartPanel.SCAN_RATE_KEY);
            index = index + ChartPanel.SCAN_RATE_KEY.length() + 1;
            String raw = state.substring(index, state.indexOf(';', index));
            return Integer.valueOf(raw);
        } else {
            return DEFAULT_SCAN_RATE;
        }
    }

    /**
     * Same scheme as parseScanRate: "TRACK_TIME=5;" gives 5.
     */
    private static int parseTrackTime(String state) {
        if (state.contains(ChartPanel.TRACK_TIME_KEY)) {
            int index = state.indexOf(ChartPanel.TRACK_TIME_KEY);
            index = index + ChartPanel.TRACK_TIME_KEY.length() + 1;
            String raw = state.substring(index, state.indexOf(';', index));
            return Integer.valueOf(raw);
        } else {
            return DEFAULT_TRACK_TIME;
        }
    }
}
