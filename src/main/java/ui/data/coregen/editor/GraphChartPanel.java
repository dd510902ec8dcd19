/*
 * Builds a library chart panel from the graph description held in the model, and rebuilds it
 * whenever the model reports an add. The constructor attaches a wheel zoomer, a rubber-band zoomer
 * and drag listeners, registers with the model and runs onModelAdded, which clears the panel and
 * calls draw when the graph is visible and enabled. draw turns each data set into a chart model,
 * sets both axes with headroom and lays out the chart and legend. paint then draws a coordinate
 * tooltip and a drag-direction zoom hint on top. These rely on package-visible fields shared with
 * the zoom listeners, and saveZoomBounds stores the current axis ranges under the graph's process
 * name.
 */
package ui.data.coregen.editor;

import com.jidesoft.chart.event.ChartCrossHair;
import com.jidesoft.chart.event.ChartValueReporter;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.render.Pie3DRenderer;
import com.jidesoft.chart.render.SphericalPointRenderer;
import com.jidesoft.chart.style.ChartStyle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.Direction;
import ui.customizerjni.DoublePair;
import ui.customizerjni.GraphDataSet;
import ui.customizerjni.GraphDataSetIterator;
import ui.customizerjni.GraphMode;
import ui.customizerjni.GraphType;
import ui.customizerjni.GuiElement;
import ui.customizerjni.HACGCGuiGraph;
import ui.customizerjni.HACGCJModel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;

public class GraphChartPanel extends HPanel implements ParamWidgetHost {
    public com.jidesoft.chart.Chart chart;
    /**
     * Graph description, downcast from the GuiElement in the constructor; every chart type, style,
     * axis and legend decision reads it.
     */
    HACGCGuiGraph graph;
    /**
     * Mouse positions of the current drag; paint draws the zoom hint only while dragEnd and
     * zoomCorner are non-null.
     */
    Point dragStart, dragEnd;
    /**
     * Drag direction: paint shows zoom area for SOUTHEAST, zoom out for NORTHEAST, zoom in for
     * SOUTHWEST and zoom fit for NORTHWEST, and RectangleZoomListener applies a rectangle zoom
     * only for SOUTHEAST.
     */
    ZoomDirection2 zoomCorner;
    /**
     * Mouse position where paint anchors the coordinate tooltip; nothing is drawn while it is
     * null.
     */
    Point hoverPoint;
    /**
     * The tooltip is painted only when both crossHair and valueReporter are non-null; the wheel
     * zoomer sets both to null.
     */
    ChartCrossHair crossHair;
    ChartValueReporter valueReporter;
    private HACGCJModel model;
    private com.jidesoft.chart.Legend legend;
    private final static double DEFAULT_FRACTION = 0.25;
    /**
     * draw runs on every model add, so this flag makes sure the tooltip property listener is
     * attached to the chart only once.
     */
    private boolean tooltipListenerAdded;

    /**
     * Stores the current x and y output ranges as decimal strings under the graph's process name,
     * and only for area, line, points and points-and-lines graphs; an empty process name, a bar
     * graph or a pie graph saves nothing.
     */
    public void saveZoomBounds() {
        String uid = graph.getProcName();
        if (!uid.equals("")) {
            if (graph.getChartType().equals(GraphType.HACGC_AREA) ||
                graph.getChartType().equals(GraphType.HACGC_LINE) ||
                graph.getChartType().equals(GraphType.HACGC_POINTS) ||
                graph.getChartType().equals(GraphType.HACGC_POINTSANDLINES)) {
                model.getZoomSettings().saveZoomRange(
                    uid,
                    Double.toString(chart.getXAxis().getOutputRange().minimum()),
                    Double.toString(chart.getXAxis().getOutputRange().maximum()),
                    Double.toString(chart.getYAxis().getOutputRange().minimum()),
                    Double.toString(chart.getYAxis().getOutputRange().maximum()));
            }
        }
    }

    /**
     * The zoomers and listeners are attached to the new chart before the legend exists, and the
     * panel registers with the model last; the closing onModelAdded call does the first draw,
     * which needs both graph and legend to be set.
     */
    public GraphChartPanel(HACGCJModel model, GuiElement comp) {
        this.model = model;
        chart = new com.jidesoft.chart.Chart();
        graph = (HACGCGuiGraph) HACGCJModel.downcastGuiCommon(comp);
        // A root-locale #.## format rounds to at most two decimals and always uses a '.'
        // separator, so parsing the result back with Double works in any default locale; 3.14159
        // becomes "3.14", then 3.14.
        DecimalFormat d = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.ROOT));
        chart.addMouseZoomer(true, true);
        com.jidesoft.chart.event.MouseWheelZoomer z = new ChartWheelZoomer(this, chart, true, true);
        z.setZoomLocation(com.jidesoft.chart.event.ZoomLocation.MOUSE_CURSOR);
        // Wheel zoom is limited to the configured x and y axis ranges, rounded to two decimals; an
        // axis running from 0 to 99.999 limits zoom to 0 to 100.
        z.setXLimits(new com.jidesoft.range.NumericRange(Double.valueOf(d.format(graph.getAxis().getMinValue())), Double.valueOf(d.format(graph.getAxis().getMaxValue()))));
        z.setYLimits(new com.jidesoft.range.NumericRange(Double.valueOf(d.format(graph.getAxis(false).getMinValue())), Double.valueOf(d.format(graph.getAxis(false).getMaxValue()))));
        chart.addMouseWheelListener(z);
        // The rubber-band zoomer is both drawn on the chart and fed its mouse events; its zoom
        // results go to RectangleZoomListener, and the release and drag adapters receive the same
        // zoomer instance.
        com.jidesoft.chart.event.RubberBandZoomer zoomer = new com.jidesoft.chart.event.RubberBandZoomer(chart);
        zoomer.setOutlineColor(new Color(125, 0, 255));
        zoomer.setOutlineStroke(new BasicStroke(1.1f));
        chart.addDrawable(zoomer);
        chart.addMouseListener(zoomer);
        chart.addMouseMotionListener(zoomer);
        zoomer.addZoomListener(new RectangleZoomListener(this, zoomer, d ));
        chart.addMouseListener(new ZoomReleaseAdapter(this, d, zoomer));
        chart.addMouseMotionListener(new ZoomDragAdapter(this, zoomer));
        legend = new com.jidesoft.chart.Legend(chart);
        // Registers for later model callbacks, then runs the add handler once so the chart is
        // built right away.
        this.model.addListener(this);
        onModelAdded(this.model);
    }

    /**
     * Paints the panel first, then draws two optional overlays on top: a coordinate tooltip beside
     * the mouse for graphs other than bar graphs, and a box naming the zoom action for the current
     * drag direction.
     */
    public void paint(java.awt.Graphics g) {
        super.paint(g);
        g.setFont(SyntheticaBorders.getFont("Verdana", 14));
        g.setColor(Color.BLACK);
        // Coordinate tooltip next to the mouse position
        if (graph.getChartType() != GraphType.HACGC_BAR) {
            if (crossHair != null && valueReporter != null) {
                if (hoverPoint != null) {
                    // The chart's bounds in this panel's coordinates act as the clamp limits for
                    // the tooltip box.
                    double maxX = chart.getBounds().getMaxX();
                    double maxY = chart.getBounds().getMaxY();
                    double minX = chart.getBounds().getMinX();
                    double minY = chart.getBounds().getMinY();

                    AffineTransform identity = new AffineTransform();
                    // Text is measured with an identity transform, anti-aliasing and fractional
                    // metrics, so the box size does not depend on the current Graphics transform.
                    FontRenderContext frc = new FontRenderContext(identity,
                        true, true);

                    Graphics2D g2d = ((Graphics2D) g);
                    g2d.setStroke(new BasicStroke(1));
                    Font f = SyntheticaBorders.getFont("Verdana");
                    // %.3g keeps three significant digits, so 0.5 becomes 0.500 and 1234.5
                    // switches to 1.23e+03.
                    String text = "(" + String.format("%.3g%n", valueReporter.getChartX())
                        + "," + String.format("%.3g%n", valueReporter.getChartY())
                        + ")";
                    g2d.setColor(new Color(125, 0, 255));
                    double xoffset = f.getStringBounds(text, frc).getWidth();
                    double yoffset = f.getStringBounds(text, frc).getHeight();
                    // The tooltip is drawn only while the mouse lies inside the chart horizontally
                    // and, after allowing for the box height, vertically.
                    if (hoverPoint.getX() < maxX && hoverPoint.getX() > minX &&
                        hoverPoint.getY() - yoffset < maxY && hoverPoint.getY() > minY) {
                        if (valueReporter.getChartX() != null && valueReporter.getChartY() != null) {
                            // The box starts at the cursor and sits one text height below it; near
                            // the right edge it is shifted left, so with maxX 500, a text width of
                            // 80 and the cursor at x 450 it starts at 420; near the bottom it
                            // starts at maxY.
                            double startxpt = (hoverPoint.getX() + xoffset < maxX) ? hoverPoint.getX() : (maxX - xoffset);
                            double startypt = (hoverPoint.getY() + yoffset < maxY) ? hoverPoint.getY() + yoffset : maxY;
                            // The outline is drawn two pixels wider than the text, then a pale
                            // fill is drawn one pixel inside it, then the text with its baseline
                            // two pixels above the box bottom.
                            g2d.drawRect((int) startxpt, (int) startypt, (int) xoffset + 2, (int) yoffset);
                            g2d.setColor(new Color(255, 255, 204));
                            g2d.fillRect((int) startxpt + 1, (int) startypt + 1, ((int) xoffset) + 1, ((int) yoffset) - 1);
                            g2d.setFont(f);
                            g2d.setColor(Color.BLACK);
                            g2d.drawString(text, (int) startxpt + 1, (int) ((int) startypt + yoffset - 2.0));
                        }
                    }
                }
            }
        }
        // Hint for the zoom action chosen by the drag direction
        if (dragEnd != null && zoomCorner != null) {
            // A click without movement shows no hint.
            if (!dragStart.equals(dragEnd)) {
                // For every direction except SOUTHEAST, the rubber band is taken off the chart and
                // a plain line from drag start to drag end is drawn instead, moved down by the
                // legend height.
                if (dragStart != null && zoomCorner != ZoomDirection2.SOUTHEAST) {
                    chart.removeDrawables();
                    ((Graphics2D) g).setStroke(new BasicStroke(2));
                    ((Graphics2D) g).setColor(new Color(125, 0, 255));
                    ((Graphics2D) g).drawLine((int) dragStart.getX(), ((int) dragStart.getY()) + legend.getHeight(), ((int) dragEnd.getX()), ((int) dragEnd.getY()) + legend.getHeight());
                }
                AffineTransform identity = new AffineTransform();
                FontRenderContext frc = new FontRenderContext(identity,
                    true, true);

                Graphics2D g2d = ((Graphics2D) g);
                g2d.setStroke(new BasicStroke(1));
                Font f = SyntheticaBorders.createFont("Verdana", Font.BOLD, 14);
                double maxX = chart.getBounds().getMaxX();
                double maxY = chart.getBounds().getMaxY();
                double minX = chart.getBounds().getMinX();
                double minY = chart.getBounds().getMinY();

                String text;
                double startxpt, startypt;
                double xoffset, yoffset;
                // Each case measures its padded label, places the box at the drag end and clamps
                // it to the chart bounds, then draws the outline, the fill and the unpadded label.
                // The label is indented by the average character width, for example a width of 110
                // divided by 11 characters gives 10 pixels.
                switch (zoomCorner) {
                case SOUTHEAST:
                    text = " Zoom area ";
                    g2d.setColor(new Color(125, 0, 255));
                    xoffset = f.getStringBounds(text, frc).getWidth();
                    yoffset = f.getStringBounds(text, frc).getHeight();
                    startxpt = (dragEnd.getX() + xoffset < maxX) ? dragEnd.getX() : (maxX - xoffset);
                    // With a visible legend the box moves down by the legend height; when that
                    // would pass maxY it is placed at maxY minus its height, so maxY 400, height
                    // 20, legend 30 and drag end y 360 give 380.
                    if (legend != null && legend.isVisible()) {
                        startypt = (dragEnd.getY() + yoffset + legend.getHeight() <= maxY) ? dragEnd.getY() + legend.getHeight() : (maxY - yoffset);
                    } else {
                        startypt = (dragEnd.getY() + yoffset <= maxY) ?
                            dragEnd.getY() : (maxY - yoffset);
                    }
                    g2d.drawRect((int) startxpt, (int) startypt, (int) xoffset, (int) yoffset);
                    g2d.setColor(new Color(255, 255, 204));
                    g2d.fillRect((int) startxpt + 1, (int) startypt + 1, ((int) xoffset) - 1, ((int) yoffset) - 1);
                    g2d.setFont(f);
                    g2d.setColor(Color.BLACK);
                    g2d.drawString("Zoom area", (int) startxpt + (int) xoffset / text.length(), (int) (startypt + yoffset - 2.0));
                    break;
                case NORTHEAST:
                    text = " Zoom out ";
                    g2d.setColor(new Color(125, 0, 255));
                    xoffset = f.getStringBounds(text, frc).getWidth();
                    yoffset = f.getStringBounds(text, frc).getHeight();
                    startxpt = (dragEnd.getX() + xoffset < maxX) ? dragEnd.getX() : (maxX - xoffset);
                    // For upward drags the clamp is checked against minY, and the legend height is
                    // added afterwards whichever branch was taken.
                    startypt = (dragEnd.getY() + yoffset >= minY) ?
                        dragEnd.getY() : (minY - yoffset);
                    if (legend != null && legend.isVisible()) {
                        startypt += legend.getHeight();
                    }
                    g2d.drawRect((int) startxpt, (int) startypt, (int) xoffset, (int) yoffset);
                    g2d.setColor(new Color(255, 255, 204));
                    g2d.fillRect((int) startxpt + 1, (int) startypt + 1, ((int) xoffset) - 1, ((int) yoffset) - 1);
                    g2d.setFont(f);
                    g2d.setColor(Color.BLACK);
                    g2d.drawString("Zoom out", (int) startxpt + (int) xoffset / text.length(), (int) (startypt + yoffset - 2.0));
                    break;
                case SOUTHWEST:
                    text = " Zoom in ";
                    g2d.setColor(new Color(125, 0, 255));
                    xoffset = f.getStringBounds(text, frc).getWidth();
                    yoffset = f.getStringBounds(text, frc).getHeight();
                    // Only the left edge is clamped here; a drag end left of minX puts the box at
                    // minX.
                    startxpt = (dragEnd.getX() >= minX) ? dragEnd.getX() : minX;
                    if (legend != null && legend.isVisible()) {
                        startypt = (dragEnd.getY() + yoffset + legend.getHeight() <= maxY) ?
                            dragEnd.getY() + legend.getHeight() : (maxY - yoffset);
                    } else {
                        startypt = (dragEnd.getY() + yoffset <= maxY) ?
                            dragEnd.getY() : (maxY - yoffset);
                    }
                    g2d.drawRect((int) startxpt, (int) startypt, (int) xoffset, (int) yoffset);
                    g2d.setColor(new Color(255, 255, 204));
                    g2d.fillRect((int) startxpt + 1, (int) startypt + 1, ((int) xoffset) - 1, ((int) yoffset) - 1);
                    g2d.setFont(f);
                    g2d.setColor(Color.BLACK);
                    g2d.drawString("Zoom in", (int) startxpt + (int) xoffset / text.length(), (int) (startypt + yoffset - 2.0));
                    break;
                case NORTHWEST:
                    text = " Zoom fit ";
                    g2d.setColor(new Color(125, 0, 255));
                    xoffset = f.getStringBounds(text, frc).getWidth();
                    yoffset = f.getStringBounds(text, frc).getHeight();
                    // Like zoom out, this clamps only to the left and top edges and adds the
                    // legend height after the top clamp.
                    startxpt = (dragEnd.getX() > minX) ? dragEnd.getX() : minX;
                    startypt = (dragEnd.getY() + yoffset >= minY) ?
                        dragEnd.getY() : (minY - yoffset);
                    if (legend != null && legend.isVisible()) {
                        startypt += legend.getHeight();
                    }
                    g2d.drawRect((int) startxpt, (int) startypt, (int) xoffset, (int) yoffset);
                    g2d.setColor(new Color(255, 255, 204));
                    g2d.fillRect((int) startxpt + 1, (int) startypt + 1, ((int) xoffset) - 1, ((int) yoffset) - 1);
                    g2d.setFont(f);
                    g2d.setColor(Color.BLACK);
                    g2d.drawString("Zoom fit", (int) startxpt + (int) xoffset / text.length(), (int) (startypt + yoffset - 2.0));
                    break;
                }
            }
        }
    }

    /**
     * Tick spacing of the graph's y axis, getAxis(false); both draw and the wheel zoomer pass it
     * to applyTickCalculator.
     */
    public double getYDelta() {
        return graph.getAxis(false).getDelta();
    }

    /**
     * Tick spacing of the axis returned by getAxis(), which draw also uses for the x axis range
     * and label.
     */
    public double getXDelta() {
        return graph.getAxis().getDelta();
    }

    /**
     * Rebuilds the chart from the graph. It sets the chart type, drops the old models, then builds
     * one model and style per data set while tracking the largest x and y. After that it sets both
     * axes with headroom and lays out the chart and legend. If either configured range is
     * inverted, it returns after the models are cleared, so the chart stays empty.
     */
    public void draw() {
        if (graph.getChartType() == GraphType.HACGC_PIE) {
            chart.setChartType(com.jidesoft.chart.ChartType.PIE);
        } else {
            chart.setChartType(com.jidesoft.chart.ChartType.XY);
        }
        chart.setMinimumSize(SwingUtils.scaleSize(280, 400));
        chart.setTitle(graph.getTitle());
        // Both maxima start at 0, so data with no positive values leaves them at 0, and they fall
        // back to the configured maxima further down.
        double maxX = 0;
        double maxY = 0;
        chart.removeModels();
        if (graph.getAxis().getMinValue() > graph.getAxis().getMaxValue() ||
            graph.getAxis(false).getMinValue() > graph.getAxis(false).getMaxValue()) {
            return;
        }
        GraphDataSetIterator gdsit = graph.getListOfDataSets().createIterator();
        com.jidesoft.range.CategoryRange range = new com.jidesoft.range.CategoryRange();
        while (gdsit.hasNext()) {
            GraphDataSet gds = gdsit.nextGraphDataSet();
            // Builds an AWT color from only the red, green and blue of the data set color.
            Color c = new Color(gds.getColor().getRed(), gds.getColor().getGreen(), gds.getColor().getBlue());
            DefaultChartModel m = new DefaultChartModel(gds.getName());
            ChartStyle cs;
            if (graph.getChartType() == GraphType.HACGC_LINE) {
                cs = new ChartStyle(c).withLines();
                // graph.getWidth() is a string parsed as an int; it sets the line width, point
                // size or bar width depending on the type, and a value that is not numeric throws
                // NumberFormatException.
                cs.setLineWidth(Integer.parseInt(graph.getWidth()));
            } else if (graph.getChartType() == GraphType.HACGC_POINTS) {
                cs = new ChartStyle(c).withPoints();
                cs.setLinesVisible(false);
                cs.setPointsVisible(true);
                cs.setPointSize(Integer.parseInt(graph.getWidth()));
            } else if (graph.getChartType() == GraphType.HACGC_PIE) {
                cs = new ChartStyle(c);
                chart.setPieSegmentRenderer(new Pie3DRenderer());
            } else if (graph.getChartType() == GraphType.HACGC_POINTSANDLINES) {
                cs = new ChartStyle(c).withPointsAndLines();
                cs.setLineWidth(Integer.parseInt(graph.getWidth()));
                cs.setPointColor(new Color(gds.getLineColor().getRed(), gds.getLineColor().getGreen(), gds.getLineColor().getBlue()));
                cs.setPointShape(com.jidesoft.chart.PointShape.CIRCLE);
                chart.setPointRenderer(new SphericalPointRenderer());
                cs.setPointSize(Integer.parseInt(graph.getWidth()));
                cs.setLinesVisible(true);
                cs.setPointsVisible(true);
            } else if (graph.getChartType() == GraphType.HACGC_AREA) {
                cs = new ChartStyle(c).withLines();
                chart.setVerticalGridLinesVisible(false);
                cs.setLineFill(c);
            } else {
                cs = new ChartStyle(c).withBars();
                cs.setBarsVisible(true);
                cs.setBarWidth(Integer.parseInt(graph.getWidth()));
                chart.setMinimumSize(SwingUtils.scaleSize(235, 400));
                chart.setVerticalGridLinesVisible(false);
                maxX += Integer.parseInt(graph.getWidth());
            }
            for (int i = 0; i < gds.getSize(); i++) {
                DoublePair dp = gds.getItem(i);
                if (graph.getChartType() == GraphType.HACGC_BAR) {
                    // Bar points are keyed by a category named after the data set, not by their x
                    // value; each point adds that category to the shared range, which later
                    // becomes the x axis.
                    com.jidesoft.chart.model.ChartCategory cc = new com.jidesoft.chart.model.ChartCategory(gds.getName());
                    range.add(cc);
                    m.addPoint(cc, dp.getSecond());
                } else {
                    m.addPoint(dp.getFirst(), dp.getSecond());

                    // A coordinate label is an annotation placed at the point itself; its values
                    // are cut to int, so 2.9 shows as 2.
                    if (graph.getDisplayCoordinateType() != GraphMode.HACGC_GRAPH_NONE) {

                        com.jidesoft.chart.model.RealPosition pos1 = new com.jidesoft.chart.model.RealPosition(dp.getFirst());
                        com.jidesoft.chart.model.RealPosition pos2 = new com.jidesoft.chart.model.RealPosition(dp.getSecond());
                        Font f = SyntheticaBorders.getFont("Verdana");
                        com.jidesoft.chart.annotation.ChartLabel lbl;
                        if (graph.getDisplayCoordinateType() == GraphMode.HACGC_GRAPH_X) {
                            lbl = new com.jidesoft.chart.annotation.
                                ChartLabel(pos1, pos2, "" + (int) dp.getFirst(), c, f);
                        } else if (graph.getDisplayCoordinateType() == GraphMode.HACGC_GRAPH_Y) {
                            lbl = new com.jidesoft.chart.annotation.
                                ChartLabel(pos1, pos2, "" + (int) dp.getSecond(), c, f);
                        } else {
                            lbl = new com.jidesoft.chart.annotation.
                                ChartLabel(pos1, pos2, "(" + (int) dp.getFirst() + "," + (int) dp.getSecond() + ")", c, f);
                        }
                        m.addAnnotation(lbl);
                    }
                }

                // Maxima are tracked for every type, bars included, using the raw x and y of each
                // pair.
                if (dp.getFirst() > maxX) {
                    maxX = dp.getFirst();
                }
                if (dp.getSecond() > maxY) {
                    maxY = dp.getSecond();
                }
            }
            chart.addModel(m, cs);
        }
        chart.setGridColor(Color.BLACK);
        chart.setVerticalMinorGridLinesVisible(true);
        chart.setHorizontalGridLinesVisible(true);

        // A zero maximum, from empty data or data with no positive values, falls back to the
        // configured axis maximum.
        if (maxX == 0) {
            maxX = graph.getAxis().getMaxValue();
        }
        if (maxY == 0) {
            maxY = graph.getAxis(false).getMaxValue();
        }

        // Adds ten percent headroom: a maximum of 50 becomes 55.
        double avgX = (0.10 * maxX);
        maxX += avgX;
        double avgY = (0.10 * maxY);
        maxY += avgY;
        DecimalFormat d = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.ROOT));
        if (graph.getChartType() == GraphType.HACGC_BAR) {
            chart.setXAxis(new com.jidesoft.chart.axis.CategoryAxis(range, graph.getAxis(true).getAxisName()));
        } else {
            // The x axis runs from the configured minimum to the padded data maximum, both rounded
            // to two decimals through the root-locale format.
            chart.setXAxis(new com.jidesoft.chart.axis.Axis(Double.parseDouble(d.format(graph.getAxis().getMinValue())),
                Double.parseDouble(d.format(maxX))));
        }
        // Each setXAxis installs a new axis, so the rounded tick calculator is applied again right
        // after.
        applyTickCalculator(chart.getXAxis(), getXDelta());
        if (!tooltipListenerAdded) {
            chart.addPropertyChangeListener(new TooltipPropertyListener(this));
            tooltipListenerAdded = true;
        }
        chart.getXAxis().setLabel(graph.getAxis().getAxisName());
        if (graph.getAxis().getAtCentre()) {
            chart.getXAxis().setPlacement(com.jidesoft.chart.axis.AxisPlacement.CENTER);
        }
        chart.update();
        // A non-bar y axis ends at the padded data maximum plus one y delta, so a maximum of 50
        // with delta 5 gives 55 + 5 = 60; bar graphs use the configured maximum plus the delta
        // instead.
        if (graph.getChartType() != GraphType.HACGC_BAR)
            chart.setYAxis(new com.jidesoft.chart.axis.Axis(Double.parseDouble(d.format(graph.getAxis(false).getMinValue())),
                Double.parseDouble(d.format(maxY + getYDelta()))));
        else {
            chart.setYAxis(new com.jidesoft.chart.axis.Axis(Double.parseDouble(d.format(graph.getAxis(false).getMinValue())),
                Double.parseDouble(d.format(graph.getAxis(false).getMaxValue() + getYDelta()))));
        }
        applyTickCalculator(chart.getYAxis(), getYDelta());
        chart.getYAxis().setLabel(graph.getAxis(false).getAxisName());
        if (graph.getAxis(false).getAtCentre()) {
            chart.getYAxis().setPlacement(com.jidesoft.chart.axis.AxisPlacement.CENTER);
        }
        chart.update();
        // A legend is laid out only for graphs other than pie graphs whose legend exists and is
        // visible. The direction picks the MigLayout side where the legend sits at preferred size,
        // while the chart takes the growing cell. Any other direction adds neither component.
        if (graph.getLegend() != null && graph.isLegendVisible() && graph.getChartType() != GraphType.HACGC_PIE) {
            legend.setTitle(graph.getLegend().getTitle());
            if (graph.getLegend().getDirection() == Direction.HACGC_EAST) {
                setLayout(new MigLayout("fill", "[grow,fill][pref!]", ""));
                add(chart);
                add(legend);
            } else if (graph.getLegend().getDirection() == Direction.HACGC_WEST) {
                setLayout(new MigLayout("fill", "[pref!][grow,fill]", ""));
                add(legend);
                add(chart, "wrap");
            } else if (graph.getLegend().getDirection() == Direction.HACGC_NORTH) {
                setLayout(new MigLayout("fill", "", "[pref!][grow,fill]"));
                // For the north placement the legend's maximum size is held at its preferred size,
                // so the fill layout does not stretch it.
                legend.setMaximumSize(legend.getPreferredSize());
                add(legend, "dock north,wrap");
                add(chart, "dock west, grow, push,wrap");
            } else if (graph.getLegend().getDirection() == Direction.HACGC_SOUTH) {
                setLayout(new MigLayout("fill", "", "[grow,fill][pref!]"));
                add(chart, "wrap");
                add(legend);
            }
        } else {
            // With no legend, the panel's minimum and preferred sizes are pinned to the chart's
            // preferred size.
            setLayout(new MigLayout("fill", "[grow,fill][pref!]", ""));
            setMinimumSize(new Dimension((int) chart.getPreferredSize().getWidth(),
                (int) chart.getPreferredSize().getHeight()));
            setPreferredSize(new Dimension((int) chart.getPreferredSize().getWidth(),
                (int) chart.getPreferredSize().getHeight()));
            add(chart, "dock west,grow,wrap");
        }
    }

    /**
     * Replaces the axis's tick calculator with a new RoundedTickCalculator built from this panel
     * and the delta; draw and the wheel zoomer call this after every axis change.
     */
    public void applyTickCalculator(com.jidesoft.chart.axis.Axis axis, Double delta) {
        axis.setTickCalculator(new RoundedTickCalculator(this, delta));
    }

    /**
     * Clears every child first, because draw adds the chart and legend again; a hidden or disabled
     * graph is left undrawn with both components hidden. The graph field is used, not the passed
     * model, and a null graph does nothing.
     */
    @Override
    public void onModelAdded(HACGCJModel model) {
        if (graph == null) {
            return;
        }
        removeAll();
        if (graph.getVisible() && graph.getEnabled()) {
            draw();
            chart.setVisible(true);
            legend.setVisible(graph.isLegendVisible());
        } else {
            chart.setVisible(false);
            legend.setVisible(false);
        }
    }

    @Override
    public void onModelRemoved(HACGCJModel model) {
    }

    @Override
    public void addTo(LayoutRow layoutRow, boolean grow, boolean fill, boolean push, String align, String span, String wrap) {
    }

    @Override
    public String getDefaultText() {
        return null;
    }
}
