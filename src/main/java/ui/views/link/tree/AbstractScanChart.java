/*
 * Base Swing chart for a two-dimensional scan: it reads a HwSioScan's parameters into cell sizes
 * and axis bounds, pulls every scan point, lets the subclass turn each into a chart point, and
 * records the distinct sorted x and y codes and the value range. setScanData drives the cycle
 * through reloadChart, which calls the subclass's initModel before refreshData; refreshData then
 * calls addDataPoint and updateLegend. The stored cell grid lets chartableAt snap a mouse position
 * to a scanned cell and lets formatAxisValue turn an x code into a unit interval value. A cursor
 * overlay sits on the frame's drag layer while the chart is displayed.
 */
package ui.views.link.tree;

import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.chart.axis.IntegerAxis;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.range.IntegerRange;
import com.jidesoft.range.Range;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

import ui.MainWindow;
import ui.actions.ContextMenu;
import ui.actions.HistogramMenuBase;
import ui.actions.MenuItem;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.ScanPoint;
import ui.data.labtools.siolink.ScanPointVector;
import ui.data.labtools.siolink.ScanPointIterator;
import ui.data.labtools.siolink.SioManager;
import ui.frmwork.RenderElement;
import ui.frmwork.Preferences;
import ui.frmwork.graphical.CursorExtension;
import ui.frmwork.graphical.GraphicalItem;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.ChartModelBase;
import ui.utils.jide.chart.BaseChart;
import ui.utils.swing.SwingUtils;
import ui.views.BaseView;
import ui.views.ViewContext2;

public abstract class AbstractScanChart extends BaseChart {

    protected ScanPlotsView view;
    protected HwSioScan scanData;
    /**
     * Distinct y codes of the loaded points, stored as Integer objects; refreshData sorts them
     * ascending, which chartableAt relies on.
     */
    protected ArrayList yValues;
    protected ArrayList xValues;
    /**
     * Value range seen while loading, with values capped at 1.0 and a stored minimum never below
     * 1.0E-15.
     */
    protected double minValue = Double.MAX_VALUE;
    protected double maxValue = Double.MIN_VALUE;
    protected NumberFormat valueFormat = new DecimalFormat("#.###");
    /**
     * Width of one scan column in x codes, read from the horizontal increment parameter, or 8 when
     * that text is not an integer.
     */
    protected int colWidth;
    /**
     * Axis bounds padded by half a cell beyond the outermost scanned codes, so a cell centred on
     * an edge code lies fully inside the axis.
     */
    protected int xMin;
    protected int xMax;
    /**
     * Unit interval values at the first and last column, parsed from the horizontal range
     * parameter; formatAxisValue interpolates between them.
     */
    protected double unitMin;
    protected double unitMax;
    protected int rowHeight;
    protected int yMin;
    protected int yMax;
    protected static String xAxisTitle = "Unit Interval";
    protected static String yAxisTitle = "Voltage (Codes)";
    /**
     * Maps a Pair of x and y codes to that point's index in the chart model; filled by
     * addDataPoint and read by pointAt.
     */
    protected HashMap pointIndex;
    /**
     * Cursor overlay added to the frame's drag layer in addNotify and detached in removeNotify;
     * paint passes it the pointer location.
     */
    protected CursorExtension overlay = new CursorExtension();
    /**
     * Replaced by a new menu on every showPopupMenu call.
     */
    protected JPopupMenu popupMenu = null;

    /**
     * setScanData runs last and reloads the chart, so the subclass's initModel and addDataPoint
     * run inside this constructor, before the subclass's own field initializers and constructor
     * body.
     */
    public AbstractScanChart(MainWindow mainWindow, ScanPlotsView view) {
        super(mainWindow, view.getTitle(), view.getViewType().getResource());
        this.view = view;
        this.pointIndex = new HashMap();
        this.yValues = new ArrayList();
        this.xValues = new ArrayList();
        setHorizontalGridLinesVisible(false);
        setVerticalGridLinesVisible(false);
        setAllowTickLabelOverlap(false);
        setScanData(view.getScan());
    }

    public void valueChanged(ListSelectionEvent listSelectionEvent) {
    }

    /**
     * Once the chart is in a window, puts the overlay on the root JFrame's drag layer, registers
     * it as a component listener on that frame and sizes it to the frame; a root that is not a
     * JFrame makes the cast fail.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        Component rootComponent = SwingUtilities.getRoot(this);
        assert (rootComponent instanceof JFrame);
        ((JFrame) rootComponent).getRootPane().getLayeredPane().add(overlay, JLayeredPane.DRAG_LAYER);
        rootComponent.addComponentListener(overlay);
        overlay.setBounds(new Rectangle(rootComponent.getSize()));
    }

    /**
     * Reverses addNotify by detaching the overlay and its listener from the root frame before
     * calling super.removeNotify.
     */
    @Override
    public void removeNotify() {
        Component rootComponent = SwingUtilities.getRoot(this);
        assert (rootComponent instanceof JFrame);
        ((JFrame) rootComponent).getRootPane().getLayeredPane().remove(overlay);
        rootComponent.removeComponentListener(overlay);
        super.removeNotify();
    }

    /**
     * After the chart paints, moves the overlay's pointer to the mouse position in the overlay
     * parent's coordinates and repaints it, keeping the cursor in step with chart redraws.
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        this.overlay.setPointerLocation(SwingUtils.getPointerLocation(this.overlay.getParent()));
        this.overlay.repaint();
    }

    /**
     * initModel must come first, because refreshData clears and fills whatever getModel returns.
     */
    protected void reloadChart() {
        initModel();
        refreshData();
    }

    protected abstract void initModel();

    /**
     * Rebuilds the index, code lists and points from the current scan, and does nothing when no
     * scan is set. Undo history is reset at the end, so undo cannot return to a state from before
     * the reload.
     */
    public void refreshData() {
        if (this.scanData == null) {
            return;
        }
        this.pointIndex.clear();
        this.yValues.clear();
        this.xValues.clear();
        ChartModel model = getModel();
        if (model instanceof ChartModelBase) {
            ((ChartModelBase) model).clearPoints();
        }
        // The scan writes all its points into the collector, which is then walked once.
        ScanPointVector collector = new ScanPointVector();
        this.scanData.fillAllScanData(collector);
        ScanPointIterator iterator = collector.createIterator();
        while (iterator.hasNext()) {
            ScanPoint next = iterator.nextScanPoint();
            // The subclass receives the ScanPoint before the value below is clamped, so the model
            // keeps the raw value.
            addDataPoint(next);
            double value = next.getValue();
            // Only the min/max tracking sees the cap: a value of 1.7 counts as 1.0.
            if (value > 1.0d) {
                value = 1.0d;
            }
            if (value < this.minValue) {
                // A new minimum is stored no lower than 1.0E-15, so a zero value records 1.0E-15.
                this.minValue = Math.max(value, 1.0E-15d);
            }
            if (value > this.maxValue) {
                this.maxValue = value;
            }
            // contains boxes the int code, so each distinct code is added once even when many
            // points share it.
            if (!this.yValues.contains(next.getY())) {
                this.yValues.add(Integer.valueOf(next.getY()));
            }
            if (!this.xValues.contains(next.getX())) {
                this.xValues.add(Integer.valueOf(next.getX()));
            }
        }
        // Ascending order is needed by chartableAt's first-match search and gives formatAxisValue
        // each code's column index.
        Collections.sort(this.xValues);
        Collections.sort(this.yValues);
        updateAxes();
        updateLegend();
        zoomFit();
        forceRedraw();
        this.m_undoDelegate.reset();
    }

    /**
     * Default hook adds nothing, so pointIndex stays empty and pointAt returns null unless a
     * subclass records indices here.
     */
    protected void addDataPoint(ScanPoint scanPoint) {
    }

    protected abstract void updateLegend();

    @Override
    protected void initAxes() {
        updateColors();
    }

    /**
     * Reads cell sizes, padded bounds and the unit range from the scan's text parameters, falling
     * back to defaults when a number does not parse, then reloads the chart. Example: horizontal
     * min -32, max 32 and increment 8 give xMin -36 and xMax 36.
     */
    public void setScanData(HwSioScan scan) {
        this.scanData = scan;
        try {
            this.colWidth = Integer.parseInt(this.scanData.getParam(HwSioScan.HORIZONTAL_INCREMENT));
        } catch (NumberFormatException e) {
            this.colWidth = 8;
        }
        this.xMin = this.scanData.getHorzMin() - (this.colWidth / 2);
        this.xMax = this.scanData.getHorzMax() + (this.colWidth / 2);
        // range text has the form "<min> UI to <max> UI"
        String rangeText = this.scanData.getParam(HwSioScan.HORIZONTAL_RANGE);
        try {
            // Takes the text before the first " UI" as the minimum; for "-0.5 UI to 0.5 UI" this
            // is -0.5, and a number that fails to parse falls back to -0.5.
            this.unitMin = Double.parseDouble(rangeText.substring(0, rangeText.indexOf(" UI")));
        } catch (NumberFormatException e2) {
            this.unitMin = -0.5d;
        }
        try {
            // Takes the text between "to " and the last " UI" as the maximum; a number that fails
            // to parse falls back to 0.5.
            this.unitMax = Double.parseDouble(rangeText.substring(rangeText.indexOf("to ") + 3, rangeText.lastIndexOf(" UI")));
        } catch (NumberFormatException e3) {
            this.unitMax = 0.5d;
        }
        try {
            this.rowHeight = Integer.parseInt(this.scanData.getParam(HwSioScan.VERTICAL_INCREMENT));
        } catch (NumberFormatException e4) {
            this.rowHeight = 8;
        }
        // Rows are padded like columns: half a row below the lowest and above the highest vertical
        // code.
        this.yMin = this.scanData.getVertMin() - (this.rowHeight / 2);
        this.yMax = this.scanData.getVertMax() + (this.rowHeight / 2);
        reloadChart();
    }

    /**
     * Builds the x range from xMin to xMax and the y range from yMin to yMax; the x axis is placed
     * trailing and the y axis leading, each labelled with its fixed title.
     */
    private void updateAxes() {
        IntegerRange integerRange = new IntegerRange(this.xMin, this.xMax);
        IntegerRange integerRange2 = new IntegerRange(this.yMin, this.yMax);
        if (getXAxis() != null) {
            IntegerAxis integerAxis = new IntegerAxis(integerRange);
            integerAxis.setPlacement(AxisPlacement.TRAILING);
            setAxisLabel(integerAxis, xAxisTitle);
            setXAxis(integerAxis);
        } else {
            getXAxis().setRange(integerRange);
        }
        if (getYAxis() != null) {
            IntegerAxis integerAxis2 = new IntegerAxis(integerRange2);
            integerAxis2.setPlacement(AxisPlacement.LEADING);
            setAxisLabel(integerAxis2, yAxisTitle);
            setYAxis(integerAxis2);
        } else {
            getYAxis().setRange(integerRange2);
        }
    }

    public void updateColors() {
        setChartBackground(Preferences.getInstance().getColor(RenderElement.GE_BACKGROUND));
    }

    private int getColWidth() {
        return this.colWidth;
    }

    private int getRowHeight() {
        return this.rowHeight;
    }

    /**
     * Truncates zoom bounds toward zero to whole codes, so 3.7 and -3.7 become 3 and -3.
     */
    @Override
    public Range makeYRange(double d, double d2) {
        return new IntegerRange((int) d, (int) d2);
    }

    @Override
    public Range makeXRange(double d, double d2) {
        return new IntegerRange((int) d, (int) d2);
    }

    @Override
    public Range getInitialXRange() {
        return null;
    }

    @Override
    public Range getInitialYRange() {
        return null;
    }

    /**
     * All four extents report the padded bounds set in setScanData, not the extents of the loaded
     * points.
     */
    @Override
    public BigDecimal getMinXValue() {
        return BigDecimal.valueOf(this.xMin);
    }

    @Override
    public BigDecimal getMaxXValue() {
        return BigDecimal.valueOf(this.xMax);
    }

    @Override
    public BigDecimal getMinYValue() {
        return BigDecimal.valueOf(this.yMin);
    }

    @Override
    public BigDecimal getMaxYValue() {
        return BigDecimal.valueOf(this.yMax);
    }

    public void handleSelection(GraphicalItem element) {
    }

    public void handleZoom(GraphicalItem element) {
    }

    public void handleCursor(GraphicalItem element) {
    }

    /**
     * Always reports false, so no point counts as inside a given area.
     */
    @Override
    public boolean isPointInArea(Point2D point2D, Point2D point2D2, ChartModel chartModel, int i) {
        return false;
    }

    @Override
    public void updateStatusInfo(MouseEvent mouseEvent) {
    }

    /**
     * Refreshes the view's toolbar after each saved undo step.
     */
    @Override
    public void saveUndoInfo() {
        super.saveUndoInfo();
        this.view.updateToolbar();
    }

    /**
     * Builds a fresh menu per request: zoom items, Regenerate Plot, the view's plot type items and
     * Write Scan Data, split by separators.
     */
    @Override
    public void showPopupMenu(MouseEvent mouseEvent) {
        getModeHandler().hideTipWindow();
        this.popupMenu = new ContextMenu();
        new HistogramMenuBase((ViewContext2) this.view.getBaseTab()).addZoomItems(this.popupMenu, true);
        this.popupMenu.addSeparator();
        MenuItem menuItem = new MenuItem("Regenerate Plot", ResourceStrings2.Scan2dBaseChart_REGENERATE_PLOT);
        // Regeneration is blocked only while this scan is running; a click calls refreshData
        // through RefreshListener.
        menuItem.setEnabled(!this.scanData.isRunning());
        menuItem.addActionListener(new RefreshListener(this));
        menuItem.setIcon(HIcon.REFRESH.getSmallIcon());
        this.popupMenu.add(menuItem);
        this.popupMenu.addSeparator();
        this.view.addPlotTypeMenuItems(this.popupMenu);
        this.popupMenu.addSeparator();
        this.popupMenu.add(createWriteScanItem());
        SwingUtils.showPopup(this.popupMenu, mouseEvent);
    }

    private MenuItem createWriteScanItem() {
        MenuItem menuItem = new MenuItem(new WriteScanDataAction2(this, "Write Scan Data..."), ResourceStrings2.Scan2dBaseChart_WRITE_SCAN_DATA);
        menuItem.setIcon(HIcon.SAVE_STATS.getSmallIcon());
        // Writing is blocked while any scan is running, not only this chart's scan.
        menuItem.setEnabled(!SioManager.hasRunningScan());
        return menuItem;
    }

    // Snaps a chart coordinate to the nearest scanned cell and returns its point, if any.
    protected Chartable chartableAt(int x, int y) {
        // Positions outside the visible axis ranges return null.
        if (x < getXAxis().getRange().minimum() || x > getXAxis().getRange().maximum() || y < getYAxis().getRange().minimum() || y > getYAxis().getRange().maximum()) {
            return null;
        }
        // If no code qualifies in a loop below, 0 remains and is looked up as is.
        int xCode = 0;
        int yCode = 0;
        // Picks the first sorted column code at or above x minus half a column, which is the
        // nearest column, with ties going to the lower one. Example: columns 0 and 8, width 8: x =
        // 3 gives limit -1 and code 0; x = 5 gives limit 1 and code 8.
        double xLimit = (double) (x - (this.colWidth / 2));
        Iterator xIt = this.xValues.iterator();
        while (true) {
            if (!xIt.hasNext()) {
                break;
            }
            Integer xNext = (Integer) xIt.next();
            if (xLimit <= ((double) xNext.intValue())) {
                xCode = xNext.intValue();
                break;
            }
        }
        // Rows are snapped the same way using rowHeight.
        double yLimit = (double) (y - (this.rowHeight / 2));
        Iterator yIt = this.yValues.iterator();
        while (true) {
            if (!yIt.hasNext()) {
                break;
            }
            Integer yNext = (Integer) yIt.next();
            if (yLimit <= ((double) yNext.intValue())) {
                yCode = yNext.intValue();
                break;
            }
        }
        return pointAt(xCode, yCode);
    }

    /**
     * Returns the model point recorded for exactly these codes, or null when the pair was never
     * indexed or the stored index is outside the model's current point count.
     */
    public Chartable pointAt(int x, int y) {
        Pair pair = new Pair(x, y);
        if (!this.pointIndex.containsKey(pair)) {
            return null;
        }
        int intValue = ((Integer) this.pointIndex.get(pair)).intValue();
        if (intValue < 0 || intValue >= getPointModel().getPointCount()) {
            return null;
        }
        return getPointModel().getPoint(intValue);
    }

    /**
     * Assumes the current model is a DefaultChartModel; another model type makes the cast fail.
     */
    private DefaultChartModel getPointModel() {
        return (DefaultChartModel) getModel();
    }

    // Labels only every n-th column so that at most maxLabels labels are shown.
    private Tick[] labelTicks(Tick[] tickArr, int maxLabels) {
        int step = 1;
        // Column count from the padded span; xMin -36, xMax 36 and width 8 give 9.
        int columnCount = (this.xMax - this.xMin) / this.colWidth;
        // Raises step until columnCount / step in integer division is at most maxLabels: with 9
        // columns and maxLabels 4, step 1 gives 9, step 2 gives 4 and the loop stops.
        while (maxLabels < columnCount / step) {
            step++;
        }
        for (Tick tick : tickArr) {
            int position = (int) tick.getPosition();
            // Every label is cleared first, then only positions that are multiples of colWidth *
            // step get one; with width 8 and step 2 those are -32, -16, 0, 16 and 32.
            tick.setLabel(null);
            if (position % (this.colWidth * step) == 0) {
                tick.setLabel(formatAxisValue(Integer.valueOf(position)));
            }
        }
        return tickArr;
    }

    // Converts an x code into its unit interval value.
    public String formatAxisValue(Integer num) {
        // Finds the code's index in the sorted x codes and steps from unitMin by (unitMax -
        // unitMin) / (columns - 1). Example: 9 columns spanning -0.5 to 0.5 give a step of 0.125,
        // so index 4 reads -0.5 + 0.5 = 0.
        return this.valueFormat.format(this.unitMin + (((double) this.xValues.indexOf(num)) * ((this.unitMax - this.unitMin) / ((double) (((this.xMax - this.xMin) / this.colWidth) - 1)))));
    }

    @Override
    protected void paintXAxisTicks(Graphics2D graphics2D, Tick[] tickArr) {
        // Allows one label per five widths of 'M' across the chart; a 600-pixel chart with a
        // 10-pixel 'M' gets at most 12 labels.
        int charWidth = 5 * graphics2D.getFontMetrics().charWidth('M');
        super.paintXAxisTicks(graphics2D, labelTicks(tickArr, getSize().width / charWidth));
    }

    /**
     * Full padded span over the visible span: 1.0 when fully zoomed out, 2.0 when half the span is
     * shown; the renderer multiplies cell sizes by it.
     */
    protected double getXScale() {
        return ((double) (this.xMax - this.xMin)) / (getXAxis().getRange().maximum() - getXAxis().getRange().minimum());
    }

    protected double getYScale() {
        return ((double) (this.yMax - this.yMin)) / (getYAxis().getRange().maximum() - getYAxis().getRange().minimum());
    }

    /**
     * Returns the live list, not a copy; cleanup sets it to null.
     */
    public ArrayList getYValues() {
        return this.yValues;
    }

    public ArrayList getXValues() {
        return this.xValues;
    }

    public BaseView getView() {
        return this.view;
    }

    @Override
    public void cleanup() {
        // Empties and releases the point index and both code lists before the base class cleans
        // up.
        if (this.pointIndex != null) {
            this.pointIndex.clear();
        }
        this.pointIndex = null;
        if (this.yValues != null) {
            this.yValues.clear();
        }
        this.yValues = null;
        if (this.xValues != null) {
            this.xValues.clear();
        }
        this.xValues = null;
        super.cleanup();
    }
}
