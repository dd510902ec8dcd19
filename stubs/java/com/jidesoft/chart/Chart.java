package com.jidesoft.chart;

import com.jidesoft.chart.annotation.Annotation;
import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.annotation.ChartLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.chart.event.MouseWheelZoomer;
import com.jidesoft.chart.event.PointDescriptor;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.ChartModelListener;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.model.Highlight;
import com.jidesoft.chart.render.AbstractPointRenderer;
import com.jidesoft.chart.render.DefaultBarRenderer;
import com.jidesoft.chart.render.DefaultPointRenderer;
import com.jidesoft.chart.render.Pie3DRenderer;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.CategoryRange;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/*
 * Stand-in for com.jidesoft.chart.Chart of the commercial component suite, which Maven Central does
 * not serve. A Swing panel that draws its models on an x axis and one or more y axes: points, lines
 * or bars as each model's style says, grid lines, ticks, axis titles, annotations and drawables; or,
 * as a pie chart, the y values of its first model. It listens to its axes and repaints when they change.
 */
public class Chart extends JPanel implements java.beans.PropertyChangeListener {
    private final List<ChartModel> models = new ArrayList<>();
    private final Map<ChartModel, ChartStyle> styles = new IdentityHashMap<>();
    private final Map<ChartModel, Axis> modelAxes = new IdentityHashMap<>();
    private final Map<ChartModel, ListSelectionModel> selections = new IdentityHashMap<>();
    private final Map<Highlight, ChartStyle> highlightStyles = new HashMap<>();
    private final List<Drawable> drawables = new ArrayList<>();
    private final List<Axis> extraYAxes = new ArrayList<>();
    private final ChartModelListener modelListener = this::repaint;
    private Axis xAxis = new Axis();
    private Axis yAxis = new Axis();
    private ChartType chartType = ChartType.XY;
    private String title;
    private Paint chartBackground;
    private Color gridColor = new Color(220, 220, 220);
    private Color minorGridColor = new Color(240, 240, 240);
    private boolean horizontalGridLinesVisible;
    private boolean verticalGridLinesVisible;
    private boolean verticalMinorGridLinesVisible;
    private boolean selectionEnabled = true;
    private boolean selectionShowsOutline = true;
    private boolean rolloverEnabled;
    private boolean animateOnShow;
    private boolean shadowVisible;
    private boolean highQuality = true;
    private boolean allowTickLabelOverlap = true;
    private boolean barsGrouped = true;
    private int barGap = 4;
    private int barGroupGap = 8;
    private int maxBarWidth = Integer.MAX_VALUE;
    private int selectionButton = MouseEvent.BUTTON1;
    private int tickLength = 5;
    private int minorTickLength = 3;
    private AbstractPointRenderer pointRenderer = new DefaultPointRenderer();
    private DefaultBarRenderer barRenderer = new DefaultBarRenderer();
    private Pie3DRenderer pieSegmentRenderer = new Pie3DRenderer();
    private Chartable currentChartPoint;
    private Rectangle plot = new Rectangle();

    public Chart() {
        setBackground(Color.white);
        setOpaque(true);
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                if (rolloverEnabled) {
                    PointDescriptor d = containingShape(e.getPoint());
                    Chartable c = d == null ? null : d.getChartable();
                    if (c != currentChartPoint) {
                        currentChartPoint = c;
                        repaint();
                    }
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                if (currentChartPoint != null) {
                    currentChartPoint = null;
                    repaint();
                }
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                if (!selectionEnabled || e.getButton() != selectionButton) {
                    return;
                }
                PointDescriptor d = containingShape(e.getPoint());
                if (d != null) {
                    ListSelectionModel sel = getSelectionsForModel(d.getModel());
                    if (e.isControlDown()) {
                        if (sel.isSelectedIndex(d.getIndex())) {
                            sel.removeSelectionInterval(d.getIndex(), d.getIndex());
                        } else {
                            sel.addSelectionInterval(d.getIndex(), d.getIndex());
                        }
                    } else {
                        sel.setSelectionInterval(d.getIndex(), d.getIndex());
                    }
                    repaint();
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        listenTo(null, xAxis);
        listenTo(null, yAxis);
    }

    public Chart(ChartModel model) {
        this();
        addModel(model);
    }

    /* ------------------------------------------------------------ models and styles */

    public List<ChartModel> getModels() {
        return new ArrayList<>(models);
    }

    public int modelCount() {
        return models.size();
    }

    public ChartModel getModel() {
        return models.isEmpty() ? null : models.get(0);
    }

    public ChartModel getModel(int index) {
        return index >= 0 && index < models.size() ? models.get(index) : null;
    }

    public ChartModel getModel(String name) {
        for (ChartModel m : models) {
            if (name == null ? m.getName() == null : name.equals(m.getName())) {
                return m;
            }
        }
        return null;
    }

    /** Replaces every model of the chart by this one. */
    public void setModel(ChartModel model) {
        removeModels();
        if (model != null) {
            addModel(model);
        }
    }

    /** Replaces every model of the chart by this one, drawn in the style. */
    public void setModel(ChartModel model, ChartStyle style) {
        removeModels();
        if (model != null) {
            addModel(model, style);
        }
    }

    public Chart addModel(ChartModel model) {
        return addModel(model, true);
    }

    public Chart addModel(ChartModel model, boolean update) {
        if (!models.contains(model)) {
            models.add(model);
            model.addChartModelListener(modelListener);
        }
        if (update) {
            repaint();
        }
        return this;
    }

    public Chart addModel(ChartModel model, ChartStyle style) {
        styles.put(model, style);
        return addModel(model);
    }

    /** Adds a model drawn against the given y axis. */
    public Chart addModel(ChartModel model, Axis axis) {
        if (axis != null) {
            modelAxes.put(model, axis);
        }
        return addModel(model);
    }

    public void removeModel(ChartModel model) {
        if (models.remove(model)) {
            model.removeChartModelListener(modelListener);
        }
        styles.remove(model);
        modelAxes.remove(model);
        selections.remove(model);
        repaint();
    }

    public void removeModels() {
        for (ChartModel m : new ArrayList<>(models)) {
            removeModel(m);
        }
    }

    public ChartStyle getStyle(ChartModel model) {
        ChartStyle s = styles.get(model);
        if (s == null) {
            s = new ChartStyle();
            styles.put(model, s);
        }
        return s;
    }

    public void setStyle(ChartModel model, ChartStyle style) {
        styles.put(model, style);
        repaint();
    }

    public ChartStyle getHighlightStyle(Highlight highlight) {
        return highlightStyles.get(highlight);
    }

    public void setHighlightStyle(Highlight highlight, ChartStyle style) {
        highlightStyles.put(highlight, style);
        repaint();
    }

    public ListSelectionModel getSelectionsForModel(ChartModel model) {
        if (model == null) {
            return null;
        }
        ListSelectionModel s = selections.get(model);
        if (s == null) {
            s = new DefaultListSelectionModel();
            s.addListSelectionListener(e -> repaint());
            selections.put(model, s);
        }
        return s;
    }

    /* ------------------------------------------------------------ axes */

    public Axis getXAxis() {
        return xAxis;
    }

    public void setXAxis(Axis axis) {
        listenTo(this.xAxis, axis);
        this.xAxis = axis;
        repaint();
    }

    private void listenTo(Axis old, Axis axis) {
        if (old != null) {
            old.removePropertyChangeListener(this);
        }
        if (axis != null) {
            axis.addPropertyChangeListener(this);
        }
    }

    /** An axis changed: draw again. */
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        repaint();
    }

    public Axis getYAxis() {
        return yAxis;
    }

    public void setYAxis(Axis axis) {
        listenTo(this.yAxis, axis);
        this.yAxis = axis;
        repaint();
    }

    /** Adds another y axis, drawn on the right of the plot. */
    public void addYAxis(Axis axis) {
        listenTo(null, axis);
        extraYAxes.add(axis);
        repaint();
    }

    public int getYAxisCount() {
        return 1 + extraYAxes.size();
    }

    /* ------------------------------------------------------------ drawables */

    public void addDrawable(Drawable drawable) {
        drawables.add(drawable);
        repaint();
    }

    public void removeDrawable(Drawable drawable) {
        drawables.remove(drawable);
        repaint();
    }

    public void removeDrawables() {
        drawables.clear();
        repaint();
    }

    /** Zooms the axes with the mouse wheel. */
    public void addMouseZoomer(boolean xZoom, boolean yZoom) {
        addMouseWheelListener(new MouseWheelZoomer(this, xZoom, yZoom));
    }

    /* ------------------------------------------------------------ appearance */

    public void setChartType(ChartType chartType) {
        this.chartType = chartType;
        repaint();
    }

    public ChartType getChartType() {
        return chartType;
    }

    public void setTitle(String title) {
        this.title = title;
        repaint();
    }

    public String getTitle() {
        return title;
    }

    public void setChartBackground(Paint paint) {
        this.chartBackground = paint;
        repaint();
    }

    /** Sets the colour of every axis line and tick. */
    public void setAxisColor(Color color) {
        xAxis.setAxisColor(color);
        yAxis.setAxisColor(color);
        for (Axis a : extraYAxes) {
            a.setAxisColor(color);
        }
        repaint();
    }

    public Color getGridColor() {
        return gridColor;
    }

    public void setGridColor(Color gridColor) {
        this.gridColor = gridColor;
    }

    public void setMinorGridColor(Color minorGridColor) {
        this.minorGridColor = minorGridColor;
    }

    public void setHorizontalGridLinesVisible(boolean visible) {
        this.horizontalGridLinesVisible = visible;
    }

    public void setVerticalGridLinesVisible(boolean visible) {
        this.verticalGridLinesVisible = visible;
    }

    public void setVerticalMinorGridLinesVisible(boolean visible) {
        this.verticalMinorGridLinesVisible = visible;
    }

    public void setSelectionEnabled(boolean enabled) {
        this.selectionEnabled = enabled;
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    public boolean isSelectionShowsOutline() {
        return selectionShowsOutline;
    }

    public void setSelectionShowsOutline(boolean selectionShowsOutline) {
        this.selectionShowsOutline = selectionShowsOutline;
    }

    public void setSelectionButton(int button) {
        this.selectionButton = button;
    }

    public void setRolloverEnabled(boolean rolloverEnabled) {
        this.rolloverEnabled = rolloverEnabled;
    }

    public void setAnimateOnShow(boolean animateOnShow) {
        // The flag is only stored and never read, so the chart is drawn at once when shown, while
        // JIDE's Chart animates it in.
        this.animateOnShow = animateOnShow;
    }

    public void setShadowVisible(boolean shadowVisible) {
        // The flag is only stored and never read, so no shadow is painted, while JIDE's Chart
        // paints shadows when this is on.
        this.shadowVisible = shadowVisible;
    }

    public void setHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
    }

    public void setAllowTickLabelOverlap(boolean allow) {
        this.allowTickLabelOverlap = allow;
    }

    public void setBarGap(int barGap) {
        this.barGap = barGap;
    }

    public void setBarGroupGap(int barGroupGap) {
        this.barGroupGap = barGroupGap;
    }

    public void setMaxBarWidth(int maxBarWidth) {
        this.maxBarWidth = maxBarWidth;
    }

    public void setBarsGrouped(boolean barsGrouped) {
        this.barsGrouped = barsGrouped;
    }

    public int getTickLength() {
        return tickLength;
    }

    public int getMinorTickLength() {
        return minorTickLength;
    }

    public AbstractPointRenderer getPointRenderer() {
        return pointRenderer;
    }

    public void setPointRenderer(AbstractPointRenderer pointRenderer) {
        this.pointRenderer = pointRenderer;
    }

    public DefaultBarRenderer getBarRenderer() {
        return barRenderer;
    }

    public void setBarRenderer(DefaultBarRenderer barRenderer) {
        this.barRenderer = barRenderer;
    }

    public void setPieSegmentRenderer(Pie3DRenderer pieSegmentRenderer) {
        this.pieSegmentRenderer = pieSegmentRenderer;
    }

    /** The point under the mouse when rollover is enabled, else null. */
    public Chartable getCurrentChartPoint() {
        return currentChartPoint;
    }

    public void update() {
        update(true);
    }

    protected void update(boolean repaint) {
        if (repaint) {
            repaint();
        }
    }

    /* ------------------------------------------------------------ geometry */

    public int getXStart() {
        return plot.x;
    }

    public int getXEnd() {
        return plot.x + plot.width;
    }

    /** The pixel row of the bottom of the plot, where the y axis starts. */
    public int getYStart() {
        return plot.y + plot.height;
    }

    public int getYEnd() {
        return plot.y;
    }

    public int getChartWidth() {
        return plot.width;
    }

    public int getChartHeight() {
        return plot.height;
    }

    private Axis axisOf(ChartModel model) {
        Axis a = model == null ? null : modelAxes.get(model);
        return a == null ? yAxis : a;
    }

    public UserToPixelTransform getTransformForAxis(final Axis axis) {
        final boolean horizontal = axis == xAxis;
        return new UserToPixelTransform() {
            public boolean isHorizontal() {
                return horizontal;
            }

            public double transform(double v) {
                double min = axis.minimum(), max = axis.maximum();
                double f = max == min ? 0 : (v - min) / (max - min);
                return horizontal ? plot.x + f * plot.width : plot.y + plot.height - f * plot.height;
            }

            public double inverseTransform(double p) {
                double min = axis.minimum(), max = axis.maximum();
                double f = horizontal ? (plot.width == 0 ? 0 : (p - plot.x) / plot.width)
                        : (plot.height == 0 ? 0 : (plot.y + plot.height - p) / plot.height);
                return min + f * (max - min);
            }
        };
    }

    public Point2D calculatePixelPoint2D(Point2D user, UserToPixelTransform transform) {
        UserToPixelTransform x = transform.isHorizontal() ? transform : getTransformForAxis(xAxis);
        UserToPixelTransform y = transform.isHorizontal() ? getTransformForAxis(yAxis) : transform;
        return new Point2D.Double(x.transform(user.getX()), y.transform(user.getY()));
    }

    public Point2D calculatePixelPoint2D(Point2D user) {
        return calculatePixelPoint2D(user, getTransformForAxis(yAxis));
    }

    public Point calculatePixelPoint(Point2D user) {
        Point2D p = calculatePixelPoint2D(user);
        return new Point((int) Math.round(p.getX()), (int) Math.round(p.getY()));
    }

    public Point2D calculateUserPoint(Point pixel) {
        return new Point2D.Double(getTransformForAxis(xAxis).inverseTransform(pixel.x),
                getTransformForAxis(yAxis).inverseTransform(pixel.y));
    }

    private Point2D pixelOf(ChartModel model, Chartable c) {
        UserToPixelTransform x = getTransformForAxis(xAxis);
        UserToPixelTransform y = getTransformForAxis(axisOf(model));
        return new Point2D.Double(x.transform(c.getX().position()), y.transform(c.getY().position()));
    }

    /** The point whose mark contains the pixel, or null. */
    public PointDescriptor containingShape(Point p) {
        PointDescriptor best = null;
        double bestD = 6;
        for (ChartModel m : models) {
            ChartStyle s = getStyle(m);
            int i = 0;
            for (Chartable c : m) {
                Point2D q = pixelOf(m, c);
                double d;
                if (s.isBarsVisible()) {
                    Rectangle r = barBounds(m, c, s, q);
                    d = r.contains(p) ? 0 : Double.MAX_VALUE;
                } else {
                    d = q.distance(p);
                }
                if (d <= bestD) {
                    bestD = d;
                    best = new PointDescriptor(c, i, m);
                }
                i++;
            }
        }
        return best;
    }

    /** The model with a point nearest to the pixel, or null. */
    public ChartModel nearestModel(Point p) {
        ChartModel best = null;
        double bestD = Double.MAX_VALUE;
        for (ChartModel m : models) {
            for (Chartable c : m) {
                double d = pixelOf(m, c).distance(p);
                if (d < bestD) {
                    bestD = d;
                    best = m;
                }
            }
        }
        return best;
    }

    /** The width in pixels the axis needs beside the plot (its height, for the x axis). */
    public int axisWidth(Graphics g, Axis axis) {
        if (axis == null || !axis.isVisible()) {
            return 4;
        }
        FontMetrics fm = g.getFontMetrics();
        int label = axis.getLabel() == null ? 0 : fm.getHeight() + 4;
        if (axis == xAxis) {
            return tickLength + axis.getTickLabelOffset() + fm.getHeight() + label + 2;
        }
        int w = 0;
        for (Tick t : axis.getTicks()) {
            if (t.getLabel() != null) {
                w = Math.max(w, fm.stringWidth(t.getLabel()));
            }
        }
        return tickLength + axis.getTickLabelOffset() + w + label + 2;
    }

    /* ------------------------------------------------------------ painting */

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g.create();
        if (highQuality) {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        Insets in = getInsets();
        int titleH = title == null ? 0 : g2.getFontMetrics().getHeight() + 4;
        int left = in.left + axisWidth(g2, yAxis);
        int right = in.right + 10;
        for (Axis a : extraYAxes) {
            right += axisWidth(g2, a);
        }
        int top = in.top + titleH + 8;
        int bottom = in.bottom + axisWidth(g2, xAxis);
        plot = new Rectangle(left, top, Math.max(1, getWidth() - left - right), Math.max(1, getHeight() - top - bottom));
        if (title != null) {
            g2.setColor(getForeground());
            int tw = g2.getFontMetrics().stringWidth(title);
            g2.drawString(title, (getWidth() - tw) / 2, in.top + g2.getFontMetrics().getAscent() + 2);
        }
        if (chartType == ChartType.PIE) {
            ChartModel m = getModel();
            if (m != null && pieSegmentRenderer != null) {
                int d = Math.min(plot.width, plot.height);
                pieSegmentRenderer.renderPie(g2, this, m, new Rectangle(plot.x + (plot.width - d) / 2, plot.y + (plot.height - d) / 2, d, d));
            }
            paintDrawables(g2);
            g2.dispose();
            return;
        }
        if (chartBackground != null) {
            g2.setPaint(chartBackground);
            g2.fill(plot);
        }
        paintGrid(g2);
        Shape clip = g2.getClip();
        g2.clip(new Rectangle(plot.x - 8, plot.y - 8, plot.width + 16, plot.height + 16));
        for (ChartModel m : models) {
            paintModel(g2, m);
        }
        g2.setClip(clip);
        paintAxes(g2);
        paintDrawables(g2);
        g2.dispose();
    }

    private void paintDrawables(Graphics2D g2) {
        for (Drawable d : new ArrayList<>(drawables)) {
            d.draw(g2);
        }
    }

    private void paintGrid(Graphics2D g2) {
        if (verticalMinorGridLinesVisible) {
            g2.setColor(minorGridColor);
            Tick[] ticks = xAxis.getTicks();
            for (int i = 0; i + 1 < ticks.length; i++) {
                int x = (int) getTransformForAxis(xAxis).transform((ticks[i].getPosition() + ticks[i + 1].getPosition()) / 2);
                g2.drawLine(x, plot.y, x, plot.y + plot.height);
            }
        }
        g2.setColor(gridColor);
        if (verticalGridLinesVisible) {
            for (Tick t : xAxis.getTicks()) {
                int x = (int) getTransformForAxis(xAxis).transform(t.getPosition());
                g2.drawLine(x, plot.y, x, plot.y + plot.height);
            }
        }
        if (horizontalGridLinesVisible) {
            for (Tick t : yAxis.getTicks()) {
                int y = (int) getTransformForAxis(yAxis).transform(t.getPosition());
                g2.drawLine(plot.x, y, plot.x + plot.width, y);
            }
        }
    }

    private Rectangle barBounds(ChartModel model, Chartable c, ChartStyle s, Point2D q) {
        int barCount = 0, barIndex = 0;
        for (ChartModel m : models) {
            if (getStyle(m).isBarsVisible()) {
                if (m == model) {
                    barIndex = barCount;
                }
                barCount++;
            }
        }
        boolean vertical = s.getBarOrientation() != Orientation.horizontal;
        Axis along = vertical ? xAxis : yAxis;
        int slot;
        if (along.getRange() instanceof CategoryRange) {
            double one = Math.abs(getTransformForAxis(along).transform(1) - getTransformForAxis(along).transform(0));
            slot = (int) Math.max(1, one - barGroupGap);
        } else {
            slot = s.getBarWidth() * (barsGrouped ? Math.max(1, barCount) : 1);
        }
        int w = Math.max(1, Math.min(maxBarWidth, barsGrouped && barCount > 1 ? slot / barCount - barGap : slot - barGap));
        int offset = barsGrouped && barCount > 1 ? -slot / 2 + barIndex * (slot / barCount) + barGap / 2 : -w / 2;
        if (vertical) {
            int base = (int) getTransformForAxis(axisOf(model)).transform(Math.max(axisOf(model).minimum(), Math.min(0, axisOf(model).maximum())));
            int y = (int) q.getY();
            return new Rectangle((int) q.getX() + offset, Math.min(y, base), w, Math.abs(base - y));
        }
        int base = (int) getTransformForAxis(xAxis).transform(Math.max(xAxis.minimum(), Math.min(0, xAxis.maximum())));
        int x = (int) q.getX();
        return new Rectangle(Math.min(x, base), (int) q.getY() + offset, Math.abs(x - base), w);
    }

    private void paintModel(Graphics2D g2, ChartModel m) {
        ChartStyle s = getStyle(m);
        ListSelectionModel sel = selections.get(m);
        if (s.isBarsVisible() && barRenderer != null) {
            int i = 0;
            for (Chartable c : m) {
                Rectangle r = barBounds(m, c, s, pixelOf(m, c));
                boolean selected = sel != null && sel.isSelectedIndex(i);
                barRenderer.renderBar(g2, this, m, c, selected, c == currentChartPoint, i == 0, r.x, r.y, r.width, r.height);
                i++;
            }
        }
        if (s.isLinesVisible() && m.getPointCount() > 1) {
            Path2D path = new Path2D.Double();
            boolean first = true;
            for (Chartable c : m) {
                Point2D q = pixelOf(m, c);
                if (first) {
                    path.moveTo(q.getX(), q.getY());
                    first = false;
                } else {
                    path.lineTo(q.getX(), q.getY());
                }
            }
            if (s.getLineFill() != null) {
                Path2D area = new Path2D.Double(path);
                Point2D last = pixelOf(m, m.getPoint(m.getPointCount() - 1));
                Point2D start = pixelOf(m, m.getPoint(0));
                area.lineTo(last.getX(), getYStart());
                area.lineTo(start.getX(), getYStart());
                area.closePath();
                g2.setPaint(s.getLineFill());
                g2.fill(area);
            }
            Stroke old = g2.getStroke();
            g2.setColor(s.getLineColor());
            g2.setStroke(s.getLineStroke());
            g2.draw(path);
            g2.setStroke(old);
        }
        if (s.isPointsVisible() && pointRenderer != null) {
            int i = 0;
            for (Chartable c : m) {
                Point2D q = pixelOf(m, c);
                boolean selected = sel != null && sel.isSelectedIndex(i);
                boolean highlighted = c instanceof ChartPoint && ((ChartPoint) c).getHighlight() != null;
                pointRenderer.renderPoint(g2, this, m, c, selected, highlighted, c == currentChartPoint, (int) q.getX(), (int) q.getY());
                i++;
            }
        }
        if (m instanceof DefaultChartModel) {
            DefaultChartModel dm = (DefaultChartModel) m;
            for (int i = 0; i < dm.getAnnotationCount(); i++) {
                Annotation a = dm.getAnnotation(i);
                if (a instanceof ChartLabel) {
                    ChartLabel l = (ChartLabel) a;
                    Point2D q = calculatePixelPoint2D(new Point2D.Double(l.getX().position(), l.getY().position()));
                    Graphics2D lg = (Graphics2D) g2.create();
                    if (l.getFont() != null) {
                        lg.setFont(l.getFont());
                    }
                    lg.setColor(l.getColor() == null ? getForeground() : l.getColor());
                    String text = l.getLabel() == null ? "" : l.getLabel();
                    int tw = lg.getFontMetrics().stringWidth(text);
                    lg.translate(q.getX() + l.getPixelOffset().x, q.getY() + l.getPixelOffset().y);
                    if (l.getLabelStyle() != null && l.getLabelStyle().getRotation() != 0) {
                        lg.rotate(l.getLabelStyle().getRotation());
                    }
                    lg.drawString(text, -tw / 2f, 0f);
                    lg.dispose();
                } else if (a != null) {
                    a.draw(g2);
                }
            }
        }
    }

    private void paintAxes(Graphics2D g2) {
        if (xAxis.isVisible()) {
            g2.setColor(xAxis.getAxisColor());
            g2.drawLine(plot.x, getYStart(), getXEnd(), getYStart());
            paintXAxisTicks(g2, xAxis.getTicks());
            if (xAxis.isLabelVisible()) {
                paintAxisTitle(g2, xAxis.getLabel(), true, 0);
            }
        }
        if (yAxis.isVisible()) {
            g2.setColor(yAxis.getAxisColor());
            g2.drawLine(plot.x, plot.y, plot.x, getYStart());
            paintYAxisTicks(g2, yAxis.getTicks());
            if (yAxis.isLabelVisible()) {
                paintAxisTitle(g2, yAxis.getLabel(), false, plot.x - axisWidth(g2, yAxis));
            }
        }
        int x = getXEnd();
        for (Axis a : extraYAxes) {
            if (!a.isVisible()) {
                continue;
            }
            g2.setColor(a.getAxisColor());
            g2.drawLine(x, plot.y, x, getYStart());
            UserToPixelTransform t = getTransformForAxis(a);
            int w = 0;
            for (Tick tick : a.getTicks()) {
                int y = (int) t.transform(tick.getPosition());
                g2.drawLine(x, y, x + tickLength, y);
                if (tick.getLabel() != null) {
                    g2.drawString(tick.getLabel(), x + tickLength + 2, y + g2.getFontMetrics().getAscent() / 2);
                    w = Math.max(w, g2.getFontMetrics().stringWidth(tick.getLabel()));
                }
            }
            x += axisWidth(g2, a);
            paintAxisTitle(g2, a.getLabel(), false, x - g2.getFontMetrics().getHeight());
        }
    }

    private void paintAxisTitle(Graphics2D g2, AutoPositionedLabel label, boolean horizontal, int x) {
        if (label == null || label.getLabel() == null) {
            return;
        }
        Graphics2D lg = (Graphics2D) g2.create();
        if (label.getFont() != null) {
            lg.setFont(label.getFont());
        }
        lg.setColor(label.getColor() == null ? getForeground() : label.getColor());
        FontMetrics fm = lg.getFontMetrics();
        int tw = fm.stringWidth(label.getLabel());
        if (horizontal) {
            lg.drawString(label.getLabel(), plot.x + (plot.width - tw) / 2, getHeight() - getInsets().bottom - fm.getDescent() - 2);
        } else {
            lg.translate(x + fm.getAscent() + 2, plot.y + (plot.height + tw) / 2);
            lg.rotate(-Math.PI / 2);
            lg.drawString(label.getLabel(), 0, 0);
        }
        lg.dispose();
    }

    protected void paintXAxisTicks(Graphics2D g2d, Tick[] ticks) {
        if (ticks == null) {
            return;
        }
        UserToPixelTransform t = getTransformForAxis(xAxis);
        FontMetrics fm = g2d.getFontMetrics();
        Double rotation = xAxis.getTickLabelRotation();
        int lastEnd = Integer.MIN_VALUE;
        for (Tick tick : ticks) {
            int x = (int) t.transform(tick.getPosition());
            if (x < plot.x - 1 || x > getXEnd() + 1) {
                continue;
            }
            g2d.setColor(xAxis.getAxisColor());
            g2d.drawLine(x, getYStart(), x, getYStart() + tickLength);
            String text = tick.getLabel();
            if (text == null) {
                continue;
            }
            int tw = fm.stringWidth(text);
            int y = getYStart() + xAxis.getTickLabelOffset() + fm.getAscent();
            g2d.setColor(getForeground());
            if (rotation != null && rotation != 0) {
                AffineTransform old = g2d.getTransform();
                g2d.rotate(rotation, x, y);
                g2d.drawString(text, x, y);
                g2d.setTransform(old);
            } else if (allowTickLabelOverlap || x - tw / 2 > lastEnd) {
                g2d.drawString(text, x - tw / 2, y);
                lastEnd = x + tw / 2 + 2;
            }
        }
    }

    protected void paintYAxisTicks(Graphics2D g2d, Tick[] ticks) {
        if (ticks == null) {
            return;
        }
        UserToPixelTransform t = getTransformForAxis(yAxis);
        FontMetrics fm = g2d.getFontMetrics();
        for (Tick tick : ticks) {
            int y = (int) t.transform(tick.getPosition());
            if (y < plot.y - 1 || y > getYStart() + 1) {
                continue;
            }
            g2d.setColor(yAxis.getAxisColor());
            g2d.drawLine(plot.x - tickLength, y, plot.x, y);
            String text = tick.getLabel();
            if (text != null) {
                g2d.setColor(getForeground());
                g2d.drawString(text, plot.x - tickLength - yAxis.getTickLabelOffset() - fm.stringWidth(text), y + fm.getAscent() / 2 - 1);
            }
        }
    }
}
