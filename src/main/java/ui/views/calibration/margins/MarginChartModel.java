package ui.views.calibration.margins;

import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Range;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.actions.ContextMenu;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;
import ui.utils.jide.chart.ChartModeHandler;
import ui.utils.swing.SwingUtils;
import ui.views.BaseView;
import ui.views.dashboard.mig.MigDashboardPanel;

/**
 * Horizontal bar chart showing left margin, center point and right margin per entry.
 *
 */
public abstract class MarginChartModel extends ui.utils.jide.chart.BaseChart {
    /**
     * Title of time axis.
     */
    protected static String timeAxisTitle = "Time (ps)";
    /**
     * Spacing of the ticks. Also affects bar distance and height.
     */
    protected static final int tickSpacing = 10;
    /**
     * Maximum value of the X axis.
     */
    protected int maxX;

    /**
     * The offset of the first entry from the upper end of the chart.
     */
    protected int startOffset;

    /**
     * Width / height of the chart.
     */
    protected int chartWidth;

    /**
     * Delta in the Y range before and after the Y position for hit testing.
     */
    protected int deltaY;

    /**
     * Index of the last entry, -1 when reset.
     */
    protected int lastIndex;

    /**
     * Left margin.
     */
    protected int leftMargin;

    /**
     * Right margin.
     */
    protected int rightMargin;

    /**
     * Total number of items.
     */
    protected int itemCount;

    /**
     * Height of one group in chart units, -1 if not set.
     */
    protected int groupSize = -1;

    /**
     * Green bar style.
     */
    protected ChartStyle greenStyle;

    /**
     * Yellow bar style.
     */
    protected ChartStyle yellowStyle;

    /**
     * Red bar style.
     */
    protected ChartStyle redStyle;

    /**
     * Orange bar style.
     */
    protected ChartStyle orangeStyle;

    /**
     * Parent view.
     */
    protected MigDashboardPanel view;

    /**
     * The data model.
     */
    protected ui.data.labtools.mig.CalibrationData calibrationData;

    /**
     * The axis layout of the data model.
     */
    protected MarginChartLayout layout;

    /**
     * Data point index.
     */
    protected int index;

    /**
     * If in grouped mode.
     */
    protected boolean groupedMode;

    /**
     * Set once the chart has been constructed.
     */
    protected boolean initialized;

    /**
     * Axis entries as a list of object pairs; first is entry, second the data point
     * (Triplet, or null for byte header rows).
     */
    protected ArrayList entries = new ArrayList();

    /**
     * Currently visible context menu or null.
     */
    protected JPopupMenu popupMenu = null;

    /**
     * Overlay component added to the frame's drag layer.
     */
    protected ui.frmwork.graphical.CursorExtension overlay = new ui.frmwork.graphical.CursorExtension();

    /**
     * Instantiates a new chart.
     *
     * @param mainWindow
     *            the main window
     * @param owner
     *            the view
     * @param index
     *            the index in nibble/byte row (outer row if grouped)
     * @param grouped
     *            if chart is grouped (e.g. byte- or nibble-level)
     */
    public MarginChartModel(MainWindow mainWindow, MigDashboardPanel owner, int index, boolean grouped) {
        super(mainWindow, owner.getTitle(), owner.getResource());
        // view, calibrationData, index and groupedMode must be set before buildEntries, which
        // reads all four.
        this.view = owner;
        calibrationData = this.view.getModel();
        layout = new MarginChartLayout(calibrationData);
        this.index = index;
        groupedMode = grouped;
        initialized = true;

        // buildEntries appends to entries and does not clear them. It is private and called only
        // here.
        buildEntries();

        resetLayout();
        initData();

        // set-up default values
        setBarsGrouped(true); // two bars (if possible) grouped together
        setBarGap(5); // space between groups.
        setShadowVisible(false);

        setHorizontalGridLinesVisible(false);
        setVerticalGridLinesVisible(false);
    }

    /**
     * Builds the entries.
     */
    private void buildEntries() {
        resetLayout();
        // sum is the running row index passed to fillTriplet. It also advances for byte header
        // rows, so header positions are skipped in that numbering.
        int sum = 0;
        lastIndex = -1;
        itemCount = 0;
        groupSize = -1;
        // Each row takes one tickSpacing of Y. Rows are added from the last byte or bit to the
        // first, so index 0 ends up highest. Grouped and byte-level layouts start at one
        // tickSpacing; bit-level restarts at 0 below.
        chartWidth = tickSpacing;
        if (groupedMode) {
            // Rank data is used when hasValues(false) is true, otherwise the slot lists.
            // NibbleTickCalculator makes the same test, so its labels follow these rows.
            if (view.hasValues(false)) {
                ArrayList currPrimary = (ArrayList) view.rankPrimary.get(index);
                ArrayList<ArrayList<Triplet>> currSecondary = (ArrayList) view.rankSecondary.get(index);

                for (int j = currSecondary.size() - 1; j >= 0; j--) {
                    ArrayList<Triplet> primary = (ArrayList) currPrimary.get(j);
                    ArrayList<Triplet> secondary = (ArrayList) currSecondary.get(j);
                    // groupSize comes from the first group processed (the last byte), and all
                    // bytes are taken to have that nibble count. Example: 2 nibbles give (2 + 2) *
                    // 10 = 40.
                    if (groupSize < 0) groupSize = (secondary.size() + 2) * tickSpacing;
                    for (int i = secondary.size() - 1; i >= 0; i--) {
                        chartWidth += tickSpacing;
                        String text = "";
                        text = "     Nibble " + i;
                        ChartEntry entry = new ChartEntry(this, text, chartWidth);
                        // primary is indexed over secondary's size, so it must hold at least as
                        // many triplets.
                        Triplet bar = primary.get(i);
                        // this adds a new Pair with the Entry and the Bar Triplet
                        entries.add(new Pair(entry, bar));
                        // The triplet's three values must be Integers, or this cast throws.
                        fillTriplet(sum, ((Integer) bar.getObj1()).intValue(), ((Integer) bar.getObj2()).intValue(), ((Integer) bar.getObj3()).intValue());
                        sum++;
                    }
                    String text = "";
                    text = " Byte " + j;
                    chartWidth += tickSpacing;
                    // The byte header row sits just above its nibbles and has a null bar. The
                    // extra tickSpacing after it leaves a blank separator. Example: 2 bytes of 2
                    // nibbles give 10 + 2 * (2 + 2) * 10 = 90.
                    ChartEntry entry = new ChartEntry(this, text, chartWidth);
                    entries.add(new Pair(entry, null));
                    sum++;
                    chartWidth += tickSpacing;
                }
            } else {
                ArrayList currPrimary = (ArrayList) view.slotPrimary.get(index);
                ArrayList secondary = (ArrayList) view.slotSecondary.get(index);
                if (groupSize < 0) groupSize = (secondary.size() + 1) * tickSpacing;
                for (int i = secondary.size() - 1; i >= 0; i--) {
                    chartWidth += tickSpacing;
                    Triplet bar = (Triplet) currPrimary.get(i);
                    String text = "";
                    text = "     Nibble " + i;
                    ChartEntry entry = new ChartEntry(this, text, chartWidth);
                    entries.add(new Pair(entry, bar));
                    fillTriplet(sum, ((Integer) bar.getObj1()).intValue(), ((Integer) bar.getObj2()).intValue(), ((Integer) bar.getObj3()).intValue());
                    sum++;
                }
                chartWidth += tickSpacing;
            }
        } else if (calibrationData.isBitLevelWriteMargin()) {
            final ArrayList<ArrayList<Triplet>> valueGrid = view.valueGrid;
            // Starting at 0, each byte takes exactly (bits + 2) * tickSpacing. This matches the
            // width updateAxis computes when each list holds getNumDisplayedBitsForByte()
            // triplets. Example: 4 bytes of 8 bits give 400.
            chartWidth = 0;
            for (int i = valueGrid.size() - 1; i >= 0; i--) {
                final ArrayList<Triplet> data = valueGrid.get(i);
                if (groupSize < 0) groupSize = (data.size() + 2) * tickSpacing;
                for (int j = data.size() - 1; j >= 0; j--) {
                    chartWidth += tickSpacing;
                    String text = ""; // use 5 spaces to align x-axis
                    text = "     Bit " + j;
                    ChartEntry entry = new ChartEntry(this, text, chartWidth);
                    Triplet bar = data.get(j);
                    // this adds a new Pair with the ChartEntry and the Bar Triplet
                    entries.add(new Pair(entry, bar));
                    fillTriplet(sum, ((Integer) bar.getObj1()).intValue(), ((Integer) bar.getObj2()).intValue(), ((Integer) bar.getObj3()).intValue());
                    sum++;
                }
                String text = "";
                text = " Byte " + i;
                chartWidth += tickSpacing;
                ChartEntry entry = new ChartEntry(this, text, chartWidth);
                entries.add(new Pair(entry, null));
                chartWidth += tickSpacing;
                sum++;
            }
        } else {
            // Byte-level has one row per byte and no headers. n bytes give (n + 1) * tickSpacing,
            // the same width updateAxis sets.
            for (int i = view.singleValues.size() - 1; i >= 0; i--) {
                chartWidth += tickSpacing;
                Triplet singleChartValue = (Triplet) view.singleValues.get(i);
                String text = "";
                text = "Byte " + i;
                ChartEntry entry = new ChartEntry(this, text, chartWidth);
                // this adds a new Pair with the ChartEntry and the singleChartValue
                entries.add(new Pair(entry, singleChartValue));
                fillTriplet(sum, ((Integer) singleChartValue.getObj1()).intValue(), ((Integer) singleChartValue.getObj2()).intValue(), ((Integer) singleChartValue.getObj3()).intValue());
                sum++;
            }
        }
    }

    /**
     * Fills a triplet.
     *
     * @param i entry index
     * @param leftVal the left value
     * @param middleVal the middle value
     * @param rightVal the right value
     */
    protected abstract void fillTriplet(int i, int leftVal, int middleVal, int rightVal);

    /**
     * Resets the layout.
     */
    protected abstract void resetLayout();

    /**
     * Init chart.
     */
    protected abstract void initData();

    /* (non-Javadoc)
     * @see ui.utils.jide.chart.BaseChart#initAxes()
     */
    @Override
    protected void initAxes() {
        // Every style uses bar width tickSpacing, so one bar fills one row slot.
        redStyle = new ChartStyle(MigDashboardPanel.RED, false, false, true);
        redStyle.setBarOrientation(Orientation.horizontal);
        redStyle.setBarWidth(tickSpacing);
        greenStyle = new ChartStyle(Color.GREEN, false, false, true);
        greenStyle.setBarOrientation(Orientation.horizontal);
        greenStyle.setBarWidth(tickSpacing);
        yellowStyle = new ChartStyle(Color.YELLOW, false, false, true);
        yellowStyle.setBarOrientation(Orientation.horizontal);
        yellowStyle.setBarWidth(tickSpacing);
        orangeStyle = new ChartStyle(Color.ORANGE, false, false, true);
        orangeStyle.setBarOrientation(Orientation.horizontal);
        orangeStyle.setBarWidth(tickSpacing);
    }

    @Override
    public BigDecimal getMinXValue() {
        return BigDecimal.ZERO;
    }

    @Override
    public BigDecimal getMaxXValue() {
        // fixed value
        return BigDecimal.valueOf(maxX);
    }

    @Override
    public BigDecimal getMinYValue() {
        return BigDecimal.ZERO;
    }

    @Override
    public BigDecimal getMaxYValue() {
        return BigDecimal.valueOf(chartWidth);
    }

    @Override
    public Range getInitialXRange() {
        return null; // make automatically from getMinXValue() and getMaxXValue()
    }

    @Override
    public Range getInitialYRange() {
        return null; // make automatically from getMinYValue() and getMaxYValue()
    }

    @Override
    public Range makeXRange(double min, double max) {
        return new NumericRange(min, max);
    }

    @Override
    public Range makeYRange(double min, double max) {
        return new NumericRange(min, max);
    }

    @Override
    public boolean isPointInArea(Point2D p, Point2D p2, ChartModel chartModel, int mouseX) {
        return false;
    }

    @Override
    public void updateStatusInfo(MouseEvent event) {
    }

    @Override
    public void showPopupMenu(MouseEvent event) {
        // A new menu is built on every request, and popupMenu keeps only the latest one.
        popupMenu = new ContextMenu();
        popupMenu.setOpaque(false);

        SwingUtils.showPopup(popupMenu, event);
    }

    /* (non-Javadoc)
     * @see ui.utils.jide.chart.BaseChart#createModeHandler()
     */
    @Override
    protected ChartModeHandler createModeHandler() {
        return new ChartModeHandler(this);
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#addNotify()
     */
    @Override
    public void addNotify() {
        super.addNotify();

        // The chart must sit in a JFrame. The assert only runs with assertions enabled; otherwise
        // another root fails at the cast.
        Component component = SwingUtilities.getRoot(this);
        assert (component instanceof JFrame);
        JFrame frame = (JFrame) component;

        // The overlay covers the whole frame in the drag layer, above the chart, and is registered
        // as a listener on the frame.
        frame.getRootPane().getLayeredPane().add(overlay, JLayeredPane.DRAG_LAYER);
        frame.addComponentListener(overlay);
        overlay.setBounds(new Rectangle(frame.getSize()));
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#removeNotify()
     */
    @Override
    public void removeNotify() {
        Component component = SwingUtilities.getRoot(this);
        assert (component instanceof JFrame);
        JFrame frame = (JFrame) component;

        // Undoes both registrations from addNotify, so the overlay does not stay on the frame
        // after the chart is removed.
        frame.getRootPane().getLayeredPane().remove(overlay);
        frame.removeComponentListener(overlay);
        super.removeNotify();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // After each chart paint the overlay's pointer position is refreshed and repainted, so it
        // stays current on top of the chart.
        overlay.updatePointerLocation(SwingUtils.getPointerLocation(overlay.getParent()));
        overlay.repaint();
    }

    /* (non-Javadoc)
     * @see ui.utils.jide.chart.BaseChart#getView()
     */
    public ui.views.BaseView getView() {
        return null;
    }

    /* (non-Javadoc)
     * @see ui.utils.jide.chart.BaseChart#onPress(ui.frmwork.graphical.GraphicalItem)
     */
    public void onPress(ui.frmwork.graphical.GraphicalItem item) {
    }

    /* (non-Javadoc)
     * @see ui.utils.jide.chart.BaseChart#onRelease(ui.frmwork.graphical.GraphicalItem)
     */
    public void onRelease(ui.frmwork.graphical.GraphicalItem item) {
    }

    /* (non-Javadoc)
     * @see ui.utils.jide.chart.BaseChart#onMove(ui.frmwork.graphical.GraphicalItem)
     */
    public void onMove(ui.frmwork.graphical.GraphicalItem item) {
    }

    @Override
    protected void paintXAxisTicks(Graphics2D g2d, Tick[] ticks) {
        super.paintXAxisTicks(g2d, ticks);
    }

    /**
     * Creates the tick calculator for given level.
     *
     * @param bitLevel if bit-level
     * @return a tick calculator
     */
    protected com.jidesoft.chart.axis.DefaultNumericTickCalculator createTickCalculator(boolean bitLevel) {
        if (bitLevel) return new BitTickCalculator(this);
        return new ByteTickCalculator(this);
    }

    /**
     * Computes the Y delta used for hit testing.
     *
     * @return the delta y
     */
    protected int getDeltaY() {
        int result = 0;
        // Half a tick when the Y span is wider than chartWidth. Otherwise it is half a tick
        // divided by how often the span fits into chartWidth, in integer math. Example: chartWidth
        // 400, span 100 gives 5 / 4 = 1. Spans of a sixth of the width or less, and a zero width
        // or span, give 0.
        int val = Math.abs(getYEnd() - getYStart());
        if ((chartWidth > 0) && (val > 0)) {
            if (val > chartWidth) {
                result = tickSpacing / 2;
            } else {
                result = (tickSpacing / 2) / Math.max(1, chartWidth / val);
            }
        }
        return result;
    }

    /**
     * Checks if the chart has nibble entries.
     *
     * @return true if nibbles are present
     */
    public abstract boolean hasNibbles();

    /**
     * Gets the left margin.
     *
     * @return the left margin
     */
    public int getLeftMargin() {
        return leftMargin;
    }

    /**
     * Gets the right margin.
     *
     * @return the right margin
     */
    public int getRightMargin() {
        return rightMargin;
    }

    /**
     * Handle bar data.
     *
     * @param vals the data triplet
     * @param index the index
     * @param entry the chart entry
     * @param byteRow index in outer row
     */
    public abstract void drawEntry(Triplet vals, int index, ChartEntry entry, int byteRow);

    /**
     * Rebuilds the internals, resize x axis and update displayed ranges.
     *
     */
    public void updateAxis() {
        Axis axis;
        // Grouped mode keeps the width from buildEntries. The other modes recompute it from the
        // current view data.
        if (groupedMode) {
            axis = new Axis(new NumericRange(0, chartWidth));
            axis.setTickCalculator(new NibbleTickCalculator(this));
        } else {
            if (calibrationData.isBitLevelWriteMargin()) {
                // compute new width
                final int bco = calibrationData.getNumDisplayedBitsForByte();
                // Example: 4 bytes with 8 displayed bits give 4 * 10 * 10 = 400.
                chartWidth = view.valueGrid.size() * (bco + 2) * tickSpacing;
                axis = new Axis(new NumericRange(0, chartWidth));
            } else {
                chartWidth = (view.singleValues.size() + 1) * tickSpacing;
                axis = new Axis(new NumericRange(0, chartWidth));
            }
            axis.setTickCalculator(createTickCalculator(calibrationData.isBitLevelWriteMargin()));
        }
        axis.setAxisColor(Color.black);

        setYAxis(axis);
        // getDeltaY reads getYStart and getYEnd, so it runs after the new axis is set.
        deltaY = getDeltaY();

        // and re-draw
        int i = 0;
        int byteIndex = 1;
        // i counts every entry, byte headers included. In bit-level mode byteIndex gains one per
        // entry plus one more every step entries, which is bits + 2 per byte, the axis box count.
        // Example with 8 bits: entries 0 to 8 see 1 to 9, and entry 9 sees 11. Other modes pass 1
        // throughout.
        final int step = calibrationData.getNumDisplayedBitsForByte() + 1;
        for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
            Pair pair = (Pair) iterator.next();
            ChartEntry entry = (ChartEntry) pair.getObj1();
            Triplet bar = (Triplet) pair.getObj2();
            // Header rows carry a null bar and are not drawn, but they still count in i.
            if (bar != null) drawEntry(bar, i, entry, byteIndex);
            i++;
            if (calibrationData.isBitLevelWriteMargin()) {
                byteIndex++;
                if (i % step == 0) byteIndex++;
            }
        }
    }

    /**
     * Creates the nibble bars.
     *
     * @param val
     *            the value
     * @param xEnd
     *            the x end
     * @param y
     *            the y-pos in chart range
     * @param entry
     *            the entry
     * @param red
     *            if at least one bit is failing
     */
    protected void handleNibble(int val, int xEnd, int y, ChartEntry entry, boolean red) {
    }

    /**
     * Creates bars from one range.
     *
     * @param y
     *            the y-pos in chart range
     * @param xStart
     *            the x start
     * @param xEnd
     *            the x end
     * @param nibble
     *            the nibble
     * @param red
     *            if failing
     */
    protected void handleRange(double y, int xStart, int xEnd, int nibble, boolean red) {

    }

    /**
     * Creates the byte bar.
     *
     * @param y
     *            the y-pos in chart range
     * @param val
     *            the value
     * @param entry
     *            the entry
     * @param red
     *            if more than N bits are failing
     */
    protected void handleByte(int y, int val, ChartEntry entry, boolean red) {
    }

    /**
     * Creates byte bars from one range.
     *
     * @param y
     *            the y-pos in chart range
     * @param xStart
     *            the x start
     * @param xEnd
     *            the x end
     * @param red
     *            if failing
     */
    protected void handleByteRange(double y, int xStart, int xEnd, boolean red) {
    }

    /**
     * Hit test.
     *
     * @param entry the entry
     * @param index row or group index
     * @param mousePoint the mouse point in component coordinates
     * @return true, if successful
     */
    public boolean hitTest(ChartEntry entry, int index, Point mousePoint) {
        final int yPos = entry.getYPosition();
        // The mouse point is converted to chart units; every mode also requires x >= 0.
        Point2D point = calculateUserPoint(mousePoint);
        if (groupedMode) {
            // Grouped rows accept a band of deltaY on either side of the entry's y.
            return (point.getX() >= 0.0) && (point.getY() >= yPos - deltaY) && (point.getY() <= yPos + deltaY);
        }

        if (calibrationData != null && calibrationData.isBitLevelWriteMargin()) {
            // Bit rows accept from 2 * deltaY below the entry's y up to that y.
            return (point.getX() >= 0.0) && (point.getY() >= yPos - 2 * deltaY) && (point.getY() <= yPos);
        }
        // Byte-level rows ignore the entry and use index instead: a band of deltaY starting at
        // (count - index) * tickSpacing. Example: 4 bytes, index 1, deltaY 5 give 30 to 35.
        final int top = (view.singleValues.size() - index) * tickSpacing;
        final int bottom = top + deltaY;
        return (point.getX() >= 0.0) && (point.getY() >= top) && (point.getY() <= bottom);
    }

    /**
     * Gets the number of value-triplets (or bars) for this chart divided by 8.
     *
     * @return the bar count divided by 8
     */
    public double getByteCount() {
        double result = 1.0;
        int nibbles = 0;
        if (groupedMode) {
            if (!view.rankPrimary.isEmpty()) {
                // nibble level
                nibbles = ((ArrayList) view.rankSecondary.get(index)).size() * ((ArrayList) ((ArrayList)view.rankSecondary.get(index)).get(0)).size();
                result = nibbles / 8.0;
            } else {
                result = ((ArrayList) view.slotPrimary.get(index)).size() / 8.0;
            }
        } else {
            if (calibrationData.isBitLevelWriteMargin()) {
                result = calibrationData.getNumBytes() * calibrationData.getNumDisplayedBitsForByte() / 8.0;
            } else {
                result = view.singleValues.size() / 8.0;
            }
        }
        return result;
    }

    /**
     * Updates the visible ranges.
     */
    public void updateRange() {
        com.jidesoft.range.Range xRange = makeXRange(getMinXValue().doubleValue(), getMaxXValue().doubleValue());
        double div = getByteCount();
        // Also keeps the view from exceeding the full width when there are fewer than eight bars.
        if (div < 1) div = 1; // avoid 0-division
        final double num = getMaxYValue().doubleValue();
        // Shows the top 1/div of the axis, about eight bars' worth, where byte 0 sits. Example:
        // num 400, div 4 give 300 to 400.
        com.jidesoft.range.Range yRange = makeYRange(num - num / div, num);
        setViewRanges(xRange, yRange);
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        String result = null;
        Point point = event.getPoint();
        int byteIndex = 0;
        // Walks from the top of the chart down, so each byte header is seen before its own rows
        // and sets byteIndex for them.
        for (int i = entries.size() - 1; i >= 0; i--) {
            Pair pair = (Pair) entries.get(i);
            ChartEntry entry = (ChartEntry) pair.getObj1();
            String text = entry.getText().trim();
            if (text.contains("Byte")) {
                // Labels read "Byte N" once trimmed, so the number starts at index 5, and another
                // format would throw here. In byte-level mode every row matches, so byteIndex is
                // that row's own byte.
                byteIndex = Integer.parseInt(text.substring(5).trim());
                if (groupedMode) continue; // skip byte rows
            }
            if (hitTest(entry, byteIndex, point)) {
                final ChartEntry currEntry = (ChartEntry) pair.getObj1();
                ui.utils.collection.couples.Triplet rowData = (ui.utils.collection.couples.Triplet) pair.getObj2();
                // A hit on a header row returns an empty tooltip and ends the search.
                if (rowData == null) return "";
                result = "<html>Byte " + byteIndex + " - ";
                // Grouped and bit-level rows add their own label; in byte-level mode it would only
                // repeat "Byte N".
                if (groupedMode || (!groupedMode && calibrationData != null && calibrationData.isBitLevelWriteMargin())) result += currEntry.getText().trim();
                result += "<br>&nbsp;&nbsp;&nbsp;";
                result += "Left margin: " + rowData.getObj1();
                result += "<br>&nbsp;&nbsp;&nbsp;";
                result += "Center point: " + rowData.getObj2();
                result += "<br>&nbsp;&nbsp;&nbsp;";
                result += "Right margin: " + rowData.getObj3();
                break;
            }
        }
        // null when no row is hit, so no tooltip is shown.
        return result;
    }
}
