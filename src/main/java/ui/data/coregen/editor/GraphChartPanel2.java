/*
 * Shows one graph element of the model as a chart and keeps it in step with the model. The
 * constructor wires wheel, rubber-band, click and drag listeners that share this panel's
 * package-visible fields (drag points, mouse point, crosshair, value reporter, zoom mode). It then
 * registers the panel as a model listener and calls afterUpdate. afterUpdate clears the panel and,
 * while the graph is visible and enabled, calls draw to rebuild chart models, axes, tick
 * calculators and the legend layout. paint draws overlays on top of the chart: a coordinate box
 * near the mouse and a labelled box for the current drag zoom mode.
 */
package ui.data.coregen.editor;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.ChartType;
import com.jidesoft.chart.Legend;
import com.jidesoft.chart.PointShape;
import com.jidesoft.chart.annotation.ChartLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.event.ChartCrossHair;
import com.jidesoft.chart.event.ChartValueReporter;
import com.jidesoft.chart.event.MouseWheelZoomer;
import com.jidesoft.chart.event.RubberBandZoomer;
import com.jidesoft.chart.event.ZoomLocation;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.model.RealPosition;
import com.jidesoft.chart.render.Pie3DRenderer;
import com.jidesoft.chart.render.SphericalPointRenderer;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.CategoryRange;
import com.jidesoft.range.NumericRange;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.miginfocom.swing.MigLayout;

import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.jmodel.CoordinateType;
import ui.jmodel.PairDoubleDouble;
import ui.jmodel.DirectionType;
import ui.jmodel.GraphType;
import ui.jmodel.GuiDataSet;
import ui.jmodel.GraphDataSetIterator;
import ui.jmodel.GuiElement;
import ui.jmodel.ModelListener;
import ui.jmodel.XPG_GuiGraph;
import ui.jmodel.XPG_JModel;

public class GraphChartPanel2 extends HPanel implements ParamFieldHost {
    /**
     * Public and reached directly by the listener classes, which set axis ranges, remove drawables
     * and convert points on it.
     */
    public Chart chart;
    private XPG_JModel model;
    private Legend legend;
    /**
     * The source element cast to a graph; nearly every method reads it, and afterUpdate does
     * nothing while it is null.
     */
    XPG_GuiGraph graph;
    private GuiElement source;
    /**
     * The drag points and the mouse point are screen points that paint reads; this class never
     * assigns them, so they stay null until the mouse listeners given this panel set them.
     */
    Point dragStart;
    Point dragEnd;
    Point mousePoint;
    /**
     * paint draws the value box only while both the crosshair and the reporter are non-null;
     * WheelZoomListener sets both back to null on every wheel move.
     */
    ChartCrossHair crossHair;
    ChartValueReporter valueReporter;
    /**
     * Chooses which zoom label paint draws. RubberBandListener applies a rectangle zoom only in
     * SOUTHEAST.
     */
    ZoomDirection2 zoomMode;
    private static final double ZOOM_MARGIN = 0.25;
    /**
     * Set by the first draw so that later redraws do not register a second PropertyChangeHandler
     * on the same chart.
     */
    private boolean propertyHandlerAdded;


    /* Builds a panel that shows the graph of the model.
     *
     * @param model - model
     * @param source - graph object of model
     */
    public GraphChartPanel2(XPG_JModel model, GuiElement source) {
        this.source = source;
        this.model = model;
        chart = new Chart();
        // Done before the zoomers are built, because their limits are read from this graph's axis
        // ranges.
        graph = (XPG_GuiGraph) XPG_JModel.downcastGuiCommon(source);
        RubberBandZoomer rbz;
        MouseWheelZoomer mwz;

        /* limit the wheel zoomer to the range of the graph */
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        chart.addMouseZoomer(true, true);
        // The wheel zoomer zooms around the mouse cursor and is limited to the configured axis
        // ranges set below.
        mwz = new MouseWheelZoomer(chart, true, true);
        mwz.setZoomLocation(ZoomLocation.MOUSE_CURSOR);
        // Bounds are rounded to two decimals through "#.##" and parsed back, e.g. 0.12345 becomes
        // 0.12. The format uses root-locale symbols, so the text always parses with
        // Double.valueOf.
        mwz.setXLimits(new NumericRange((double)Double.valueOf(df.format(graph.getAxis().getRange().getMin())),
                (double)Double.valueOf(df.format(graph.getAxis().getRange().getMax()))));
        // In this class getAxis(false) is the vertical axis and getAxis() the horizontal one; the
        // y limits get the same two-decimal rounding as the x limits.
        mwz.setYLimits(new NumericRange((double)Double.valueOf(df.format(graph.getAxis(false).getRange().getMin())),
                (double)Double.valueOf(df.format(graph.getAxis(false).getRange().getMax()))));
        // On every wheel move, WheelZoomListener clears the crosshair overlay and reinstalls both
        // tick calculators.
        chart.addMouseWheelListener(new WheelZoomListener(this));
        chart.addMouseWheelListener(mwz);
        // The rubber-band zoomer is added as a drawable so the chart paints its band. It is added
        // as a mouse listener and a motion listener so it can follow the drag.
        rbz = new RubberBandZoomer(chart);
        rbz.setOutlineColor(new Color(125, 0, 255));
        rbz.setOutlineStroke(new BasicStroke(1.1f));
        chart.addDrawable(rbz);
        chart.addMouseListener(rbz);
        chart.addMouseMotionListener(rbz);
        // RubberBandListener gets the same two-decimal format, so rectangle zoom bounds are
        // rounded the same way as the wheel limits.
        rbz.addZoomListener(new RubberBandListener(this,rbz,df));
        chart.addMouseListener(new ChartClickListener(this,df,rbz));
        chart.addMouseMotionListener(new ChartDragListener(this,rbz));
        legend = new Legend(chart);
        // listen for model changes to update the view
        this.model.addListener( (ModelListener) this );
        afterUpdate(this.model);

    }

    /**
     * Stores the currently visible x and y ranges, as Double.toString text, in the model's range
     * store under the name from getProcName. It does nothing when that name is empty, or when the
     * chart type is not line, points, area or points-and-lines, so bar and pie charts never save a
     * range.
     */
    public void saveViewRange(){
        String area;
        if(!(area = graph.getProcName()).equals("")) {
            if(graph.getChartType().equals(GraphType.XPG_LINE)||graph.getChartType().equals(GraphType.XPG_POINTS)||
                    graph.getChartType().equals(GraphType.XPG_AREA)||graph.getChartType().equals(GraphType.XPG_POINTSANDLINES)) {
                model.getRangeStore().saveRange(area, Double.toString(chart.getXAxis().getOutputRange().minimum()),
                        Double.toString(chart.getXAxis().getOutputRange().maximum()),
                        Double.toString(chart.getYAxis().getOutputRange().minimum()),
                        Double.toString(chart.getYAxis().getOutputRange().maximum()));
            }
        }
    }




    @Override
    public void paint(Graphics g) {
        super.paint(g);

        FontRenderContext ctx;
        AffineTransform af;
        String msg,leg;

        g.setFont(SyntheticaBorders.createFont("Verdana", Font.BOLD, 14));
        g.setColor(Color.BLACK);
        /* custom crosshair value box, not for bar charts */
        if(graph.getChartType() != GraphType.XPG_BAR && crossHair !=null && valueReporter !=null && mousePoint != null
                ){
            double maxX = chart.getBounds().getMaxX();
            double maxY = chart.getBounds().getMaxY();
            double minX = chart.getBounds().getMinX();
            double minY = chart.getBounds().getMinY();
            af = new AffineTransform();
            ctx = new FontRenderContext(af,true,true);
            Font f;
            Graphics2D g2d = (Graphics2D)g;
            g2d.setStroke(new BasicStroke(1f));
            f = SyntheticaBorders.getFontByName("Verdana");
            // Each value is formatted with "%.3g%n", which gives three significant digits followed
            // by a line separator, e.g. 12.345 becomes "12.3". The box width and height below are
            // measured from this whole text.
            msg = "("+String.format("%.3g%n", valueReporter.getChartX())+","+String.format("%.3g%n",valueReporter.getChartY())+")";
            g2d.setColor(new Color(125,0,255));
            double w = f.getStringBounds(msg,ctx).getWidth();
            double h = f.getStringBounds(msg,ctx).getHeight();

            // Draws only while the mouse is inside the chart bounds (with the y test loosened by
            // one box height) and the reporter has both chart values.
            if (mousePoint.getX() < maxX && mousePoint.getX() > minX && mousePoint.getY()-h <maxY && mousePoint.getY() > minY &&
                    valueReporter.getChartX() != null && valueReporter.getChartY() != null ) {
                // The box starts at the mouse x unless it would run past the right edge; then it
                // is pulled left to end at that edge. Example: maxX 500, mouse x 480, width 60
                // gives 540, which is not below 500, so the box starts at 440.
                if(mousePoint.getX()+w < maxX)
                    maxX = mousePoint.getX();
                else
                    maxX = maxX-w;
                // The box top moves one text height below the mouse when that still lies above the
                // bottom edge; otherwise it stays at the bounds' bottom edge.
                if(mousePoint.getY()+h < maxY)
                    maxY = mousePoint.getY() + h;

                g2d.drawRect((int)maxX,(int) maxY, (int)w+2, (int)h);
                g2d.setColor(new Color(255, 255, 204));  // set paint color to yellow
                g2d.fillRect((int)maxX+1,(int)maxY+1,(int)w+1,(int)h-1);
                g2d.setFont(f);
                g2d.setColor(Color.BLACK);
                // The text baseline is placed 2 pixels above the box bottom, so the text sits
                // inside the yellow fill.
                g2d.drawString(msg,(int)maxX+1,(int)((int)maxY+h-2.0));
            }
        }
        /* drag line and zoom action label */
        if(dragEnd != null && !dragStart.equals(dragEnd) && zoomMode !=null) {
            // For every mode except SOUTHEAST, the rubber band is removed and a straight drag line
            // is drawn instead; both ends are shifted down by the legend height.
            if(dragStart != null && zoomMode != ZoomDirection2.SOUTHEAST) {
                chart.removeDrawables();
                Graphics2D g2d = (Graphics2D) g;
                g2d.setStroke(new BasicStroke(2f));
                g2d.setColor(new Color(125, 0, 255));
                g2d.drawLine((int) dragStart.getX(), (int) dragStart.getY() + legend.getHeight(), (int) dragEnd.getX(), (int) dragEnd.getY() + legend.getHeight());
            }
            // font box
            af = new AffineTransform();
            ctx = new FontRenderContext(af,true,true);
            Graphics2D g2d = (Graphics2D)g;
            g2d.setStroke(new BasicStroke(1f));
            Font f = SyntheticaBorders.createFont("Verdana", Font.BOLD, 14);
            double maxX = chart.getBounds().getMaxX();
            double maxY = chart.getBounds().getMaxY();
            double minX = chart.getBounds().getMinX();
            double minY = chart.getBounds().getMinY();
            // West modes anchor the label's left edge at the drag end x, but no further left than
            // the chart's left edge. East modes start it at the drag end x unless it would
            // overflow on the right, in which case it ends at the right edge.
            switch (zoomMode) {
                /* place the label at the drag end point, kept inside the chart */
                case SOUTHWEST:
                    msg = " Zoom in ";
                    leg = "Zoom in";
                    g2d.setColor(new Color(125, 0, 255));
                    // The width is measured on the text padded with spaces, but the unpadded text
                    // is drawn, so the box has room on both sides.
                    double w = f.getStringBounds(msg,ctx).getWidth();
                    double h = f.getStringBounds(msg,ctx).getHeight();
                    if(dragEnd.getX() > minX)
                        minX = dragEnd.getX();
                    // South modes put the label top at the drag end y, plus the legend height when
                    // a legend is shown, if the label fits above the bottom edge; otherwise the
                    // label is placed one text height above the bottom edge.
                    if (legend !=null && legend.isVisible()) {
                        if( dragEnd.getY()+h+legend.getHeight() <= maxY)
                            maxY = dragEnd.getY() + legend.getHeight();
                        else
                            maxY = maxY-h;
                    }
                    else {
                        if (dragEnd.getY()+h <= maxY)
                            maxY = dragEnd.getY();
                        else
                            maxY = maxY-h;
                    }
                    g2d.drawRect((int) minX, (int)maxY, (int) w, (int) h);
                    g2d.setColor(new Color(255, 255, 204));  // set paint color to yellow
                    g2d.fillRect((int) minX+1,(int) maxY+1, (int) w-1, (int) h-1);
                    g2d.setFont(f);
                    g2d.setColor(Color.BLACK);
                    // w divided by the padded text length is about one character width, so the
                    // text starts roughly one padding space in. Example: w 90 and 9 characters
                    // give an offset of 10.
                    g2d.drawString(leg, (int) minX + (int)w/msg.length(),(int)(maxY+h-2.0));
                    break;
                case SOUTHEAST:
                    msg = " Zoom area ";
                    leg = "Zoom area";
                    g2d.setColor(new Color(125, 0, 255));
                    w = f.getStringBounds(msg,ctx).getWidth();
                    h = f.getStringBounds(msg,ctx).getHeight();
                    if(dragEnd.getX()+w < maxX)
                        maxX = dragEnd.getX();
                    else
                        maxX = maxX-w;
                    if (legend !=null && legend.isVisible()){
                        if( dragEnd.getY()+h+legend.getHeight() <= maxY)
                            maxY = dragEnd.getY()+legend.getHeight();
                        else
                            maxY = maxY-h;
                    }
                    else{
                        if (dragEnd.getY()+h <= maxY)
                            maxY = dragEnd.getY();
                        else
                            maxY = maxY-h;
                    }
                    g2d.drawRect((int) maxX, (int) maxY, (int) w, (int) h);
                    g2d.setColor(new Color(255, 255, 204));  // set paint color to yellow
                    g2d.fillRect((int) maxX+1, (int) maxY+1, (int) w-1, (int) h-1);
                    g2d.setFont(f);
                    g2d.setColor(Color.BLACK);
                    g2d.drawString(leg, (int)maxX+(int)w/msg.length(), (int) (maxY +h - 2.0));
                    break;
                case NORTHWEST:
                    msg = " Zoom fit ";
                    leg = "Zoom fit";
                    g2d.setColor(new Color(125, 0, 255));
                    w = f.getStringBounds(msg,ctx).getWidth();
                    h = f.getStringBounds(msg,ctx).getHeight();
                    if(dragEnd.getX() > minX)
                        minX = dragEnd.getX();
                    // North modes put the label top at the drag end y when that is within one text
                    // height of the top edge or below it, otherwise at one text height above the
                    // top. The legend height is then added whenever a legend is visible.
                    if (dragEnd.getY()+h >= minY)
                        maxY = dragEnd.getY();
                    else
                        maxY = minY-h;
                    if (legend !=null && legend.isVisible())
                        maxY = maxY + legend.getHeight();
                    g2d.drawRect((int) minX, (int) maxY, (int) w, (int) h);
                    g2d.setColor(new Color(255, 255, 204));  // set paint color to yellow
                    g2d.fillRect((int) minX+1, (int) maxY+1, (int) w-1, (int) h-1);
                    g2d.setFont(f);
                    g2d.setColor(Color.BLACK);
                    g2d.drawString(leg, (int)minX+(int)w/msg.length(),(int)(maxY+h-2.0));
                    break;
                case NORTHEAST:
                    msg = " Zoom out ";
                    leg = "Zoom out";
                    g2d.setColor(new Color(125, 0, 255));
                    w = f.getStringBounds(msg,ctx).getWidth();
                    h = f.getStringBounds(msg,ctx).getHeight();
                    if(dragEnd.getX()+w < maxX)
                        maxX = dragEnd.getX();
                    else
                        maxX = maxX-w;
                    if (dragEnd.getY()+h >= minY)
                        maxY = dragEnd.getY();
                    else
                        maxY = minY-h;
                    if (legend !=null && legend.isVisible())
                        maxY = maxY + legend.getHeight();
                    g2d.drawRect((int) maxX, (int) maxY, (int) w, (int) h);
                    g2d.setColor(new Color(255, 255, 204));  // set paint color to yellow
                    g2d.fillRect((int) maxX+1, (int) maxY+1, (int) w-1, (int) h-1);
                    g2d.setFont(f);
                    g2d.setColor(Color.BLACK);
                    g2d.drawString(leg, (int)maxX+(int)w/msg.length(), (int)(maxY+h-2.0));
                break;
            }

            }

        this.repaint();
    }
/**
 * The vertical axis step; it is used as the y tick step and as extra room above the y maximum in
 * draw.
 */
public double getYDelta(){
    return  graph.getAxis(false).getDelta();
}

    /**
     * The horizontal axis step, used as the x tick step.
     */
    public double getXDelta(){
        return  graph.getAxis().getDelta();
    }



    /**
     * Rebuilds the whole chart from the graph. It builds one chart model per data set, styled by
     * chart type, and sets axes that cover the data plus a margin. It then adds the chart and
     * legend to this panel, which afterUpdate has just emptied.
     */
    public void draw() {
        DefaultChartModel modelChart;
        double maxY = 0;
        double maxX = 0;

            if (graph.getChartType() == GraphType.XPG_PIE)
                chart.setChartType(ChartType.PIE);
            else
                chart.setChartType(ChartType.XY);

            /* minimum size */


            chart.setMinimumSize(SwingUtils.scaleSize(280, 400));

            chart.setTitle(graph.getTitle());

            // Old models are removed first so a redraw does not stack data sets on top of earlier
            // ones.
            chart.removeModels();

            // An inverted configured range on either axis stops here, after the old models are
            // gone, so the chart is left without data.
            if((graph.getAxis().getRange().getMin() > graph.getAxis().getRange().getMax())
                    || ((graph.getAxis(false).getRange().getMin() > graph.getAxis(false).getRange().getMax())))
                return;

            GraphDataSetIterator iter = graph.getListofDataSets().createIterator();
            CategoryRange cr = new CategoryRange();

            while (iter.hasNext()) {
                GuiDataSet set = iter.nextGraphDataSet();
                ChartStyle style;
                // The colour is rebuilt from its red, green and blue parts only, so any alpha in
                // the data set colour is not carried over.
                Color lineColor = new Color(set.getLineColor().getRed(), set.getLineColor().getGreen(),
                        set.getLineColor().getBlue());
                modelChart = new DefaultChartModel(set.getName());
                if (graph.getChartType() == GraphType.XPG_LINE) {
                    style = new ChartStyle(lineColor).withLines();
                    // The graph width text is used as an int for line width, point size or bar
                    // width; Integer.parseInt throws NumberFormatException for text that is not an
                    // integer.
                    style.setLineWidth(Integer.parseInt(graph.getWidth()));
                } else if (graph.getChartType() == GraphType.XPG_POINTS) {
                    style = new ChartStyle(lineColor).withPoints();
                    style.setLinesVisible(false);
                    style.setPointsVisible(true);
                    style.setPointSize(Integer.parseInt(graph.getWidth()));
                } else if (graph.getChartType() == GraphType.XPG_PIE) {
                    style = new ChartStyle(lineColor);
                    chart.setPieSegmentRenderer(new Pie3DRenderer());
                } else if (graph.getChartType() == GraphType.XPG_POINTSANDLINES) {
                    style = new ChartStyle(lineColor).withPointsAndLines();
                    style.setLineWidth(Integer.parseInt(graph.getWidth()));
                    Color pointColor = new Color(set.getColor().getRed(), set.getColor().getGreen(), set.getColor().getBlue());
                    style.setPointColor(pointColor);
                    style.setPointShape(PointShape.CIRCLE);
                    chart.setPointRenderer(new SphericalPointRenderer());
                    style.setPointSize(Integer.parseInt(graph.getWidth()));
                    style.setLinesVisible(true);
                    style.setPointsVisible(true);
                } else if (graph.getChartType() == GraphType.XPG_AREA) {
                    style = new ChartStyle(lineColor).withLines();
                    chart.setVerticalGridLinesVisible(false);
                    style.setLineFill(lineColor);
                } else {
                    style = new ChartStyle(lineColor).withBars();
                    style.setBarsVisible(true);
                    style.setBarWidth(Integer.parseInt(graph.getWidth()));
                    chart.setMinimumSize(SwingUtils.scaleSize(235, 400));
                    chart.setVerticalGridLinesVisible(false);
                    // For bars, each data set adds the bar width to maxX.
                    maxX = maxX + Integer.parseInt(graph.getWidth());
                }

                for (int i = 0; i < set.getSize(); ++i) {
                    PairDoubleDouble pt = set.getItem(i);
                    // In a bar chart, every point of a data set goes into a category named after
                    // that set, so the set's name is what the category axis shows.
                    if (graph.getChartType() == GraphType.XPG_BAR) {
                        ChartCategory cat = new ChartCategory(set.getName());
                        cr.add(cat);
                        modelChart.addPoint(cat, pt.getSecond());
                    } else {
                        modelChart.addPoint(pt.getFirst(), pt.getSecond());

                        // Coordinate labels cast the values to int, which truncates them, e.g. 2.9
                        // is shown as "2".
                        if (graph.getDisplayCoordinateType() != CoordinateType.XPG_GRAPH_NONE) {
                            RealPosition rx = new RealPosition(pt.getFirst());
                            RealPosition ry = new RealPosition(pt.getSecond());
                            ChartLabel txt;
                            Font font = SyntheticaBorders.getFontByName("Verdana");

                            if (graph.getDisplayCoordinateType() == CoordinateType.XPG_GRAPH_X)
                                txt = new ChartLabel(rx, ry, "" + (int) pt.getFirst(),
                                        lineColor, font);
                            else if (graph.getDisplayCoordinateType() == CoordinateType.XPG_GRAPH_Y)
                                txt = new ChartLabel(rx, ry, "" + (int) pt.getSecond(),
                                        lineColor, font);
                            else {
                                String displayText = "(" + (int) pt.getFirst() + "," + (int) pt.getSecond() + ")";
                                txt = new ChartLabel(rx, ry, displayText,
                                        lineColor, font);
                            }
                            modelChart.addAnnotation(txt);
                        }

                    }
                    // maxX and maxY start at 0 and only grow, so data that is all zero or negative
                    // leaves them at 0.
                    if (pt.getFirst() > maxX)
                        maxX = pt.getFirst();
                    if (pt.getSecond() > maxY)
                        maxY = pt.getSecond();
                }

                chart.addModel(modelChart, style);
            }


            chart.setGridColor(Color.BLACK);
            chart.setVerticalMinorGridLinesVisible(true);
            chart.setHorizontalGridLinesVisible(true);

            // When no data pushed a maximum above zero, the configured axis maximum is used
            // instead.
            if (maxX == 0)
                maxX = graph.getAxis().getRange().getMax();
            if (maxY == 0)
                maxY = graph.getAxis(false).getRange().getMax();

            /* add a 10% margin beyond the largest values */
            maxX += maxX * (0.1);
            // The 10% margin on each maximum means, for example, a largest y of 50 gives a top of
            // 55.
            maxY += maxY * (0.1);
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

            // Bar charts get a category axis built from the categories collected above; other
            // charts get a numeric axis from the configured minimum to maxX, both rounded to two
            // decimals.
            if (graph.getChartType() == GraphType.XPG_BAR)
                chart.setXAxis(new CategoryAxis(cr, graph.getAxis(true).getAxisName()));
            else
                chart.setXAxis(new Axis(Double.valueOf(df.format(graph.getAxis().getRange().getMin())),
                    Double.valueOf(df.format(maxX))));

            applyTickCalculator(chart.getXAxis(),getXDelta());
            // The handler is added on the first draw only, although the view redraws each time
            // the model changes.
            if (!propertyHandlerAdded) {
                chart.addPropertyChangeListener(new PropertyChangeHandler(this));
                propertyHandlerAdded = true;
            }
            /*set Label here*/
            chart.getXAxis().setLabel(graph.getAxis().getAxisName());
            if (graph.getAxis().isAtCentre())
                chart.getXAxis().setPlacement(AxisPlacement.CENTER);
            // The chart is updated once the x axis is set and again after the y axis.
            chart.update();


            // The y top is the data maximum with its margin plus one y step for non-bar charts;
            // bar charts use the configured maximum plus one step instead. Example: data maximum
            // 100 becomes 110, and with a step of 10 the top is 120.
            if (graph.getChartType() != GraphType.XPG_BAR)
                chart.setYAxis(new Axis(Double.valueOf(df.format(graph.getAxis(false).getRange().getMin())),
                    Double.valueOf(df.format(maxY+getYDelta()))));
            else
                chart.setYAxis(new Axis(Double.valueOf(df.format(graph.getAxis(false).getRange().getMin())),
                    Double.valueOf(df.format(graph.getAxis(false).getRange().getMax()+getYDelta()))));


                applyTickCalculator(chart.getYAxis(),getYDelta());
            /*set Label here*/
                chart.getYAxis().setLabel(graph.getAxis(false).getAxisName());
                if (graph.getAxis(false).isAtCentre())
                    chart.getYAxis().setPlacement(AxisPlacement.CENTER);

            chart.update();

        //add legend
        if (graph.getLegend() != null && graph.isLegendVisible()&& graph.getChartType() != GraphType.XPG_PIE) {
            legend.setTitle(graph.getLegend().getTitle());
            if (graph.getLegend().getDirection() == DirectionType.XPG_EAST) {
                setLayout(new MigLayout("fill", "[grow,fill][pref!]", ""));
                add(chart);
                add(legend);
            }
            else if (graph.getLegend().getDirection() == DirectionType.XPG_WEST) {
                setLayout(new MigLayout("fill", "[pref!][grow,fill]", ""));
                add(legend);
                add(chart,"wrap");
            }
            else if (graph.getLegend().getDirection() == DirectionType.XPG_NORTH) {
                setLayout(new MigLayout("fill", "", "[pref!][grow,fill]"));
                legend.setMaximumSize(legend.getPreferredSize());
                add(legend,"dock north,wrap");
                add(chart,"dock west,grow,push,wrap");
            }
            else if (graph.getLegend().getDirection() == DirectionType.XPG_SOUTH) {
                setLayout(new MigLayout("fill", "", "[grow,fill][pref!]"));
                add(chart,"wrap");
                add(legend);
            }


        }
        else {
            // Without a legend, the panel's minimum and preferred sizes are taken from the chart's
            // preferred size, and the chart is docked west to fill the panel.
            setLayout(new MigLayout("fill", "[grow,fill][pref!]", ""));
            setMinimumSize(new Dimension((int) chart.getPreferredSize().getWidth(), (int) chart.getPreferredSize().getHeight()));
            setPreferredSize(new Dimension((int) chart.getPreferredSize().getWidth(), (int) chart.getPreferredSize().getHeight()));
            add(chart,"dock west,grow,wrap");

        }

    }
    /**
     * Each call installs a new AxisTickCalculator with this panel and the given step, replacing
     * the axis's tick calculator.
     */
    public void applyTickCalculator(Axis axis,Double val) {
        axis.setTickCalculator(new AxisTickCalculator(this,val));
    }

    @Override
    public void addLayoutComponents(LayoutRow2 comp, boolean forList, boolean forInput, boolean displayH1s, String name, String tooltip, String unit) {
    }
    @Override
    public void beforeUpdate( XPG_JModel model ) {

    }

    /**
     * removeAll runs before draw because draw adds the chart and legend again each time. When the
     * graph is hidden or disabled, nothing is added back and both components are hidden.
     */
    @Override
    public void afterUpdate( XPG_JModel model ) {
        if (graph == null )
            return;
        else{
            removeAll();

            if(graph.getVisible() && graph.getEnabled()) {
                draw();
                chart.setVisible(true);
                // The legend's visibility follows the graph flag, including for pie charts, where
                // draw did not add the legend.
                legend.setVisible(graph.isLegendVisible());
            }
            else{
                chart.setVisible(false);
                legend.setVisible(false);
            }
        }

    }
    @Override
    public String getDefaultText() {
        // Gives the source element's name, or null when there is no source.
        return source != null ? source.getName() : null;
    }


}
