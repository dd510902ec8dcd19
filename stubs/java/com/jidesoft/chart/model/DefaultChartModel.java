package com.jidesoft.chart.model;

import com.jidesoft.chart.annotation.Annotation;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Positionable;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.event.EventListenerList;

/*
 * Stand-in for com.jidesoft.chart.model.DefaultChartModel of the commercial component suite, which
 * Maven Central does not serve. A list of points with annotations; listeners hear of each change.
 */
public class DefaultChartModel implements ChartModel {
    private String name;
    private final List<Chartable> points = new ArrayList<>();
    private final List<Annotation> annotations = new ArrayList<>();
    private final EventListenerList listeners = new EventListenerList();

    public DefaultChartModel() {
        this("");
    }

    public DefaultChartModel(String name) {
        this.name = name;
    }

    public DefaultChartModel(Object name) {
        this(name == null ? null : name.toString());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPointCount() {
        return points.size();
    }

    public Chartable getPoint(int index) {
        return points.get(index);
    }

    public Iterator<Chartable> iterator() {
        return points.iterator();
    }

    public DefaultChartModel addPoint(Chartable point) {
        return addPoint(point, true);
    }

    public DefaultChartModel addPoint(Chartable point, boolean update) {
        points.add(point);
        if (update) {
            update();
        }
        return this;
    }

    public DefaultChartModel addPoint(double x, double y) {
        return addPoint(new ChartPoint(x, y));
    }

    public DefaultChartModel addPoint(Positionable x, double y) {
        return addPoint(new ChartPoint(x, new RealPosition(y)));
    }

    public void removePoint(int index) {
        removePoint(index, true);
    }

    public void removePoint(int index, boolean update) {
        points.remove(index);
        if (update) {
            update();
        }
    }

    /** Puts the point in place of the one at the index. */
    public void replacePoint(int index, Chartable point) {
        replacePoint(index, point, true);
    }

    public void replacePoint(int index, Chartable point, boolean update) {
        points.set(index, point);
        if (update) {
            update();
        }
    }

    public void clearPoints() {
        points.clear();
        update();
    }

    /** The range of the x values of the points, or null when the model is empty. */
    public Range<Double> getXRange() {
        if (points.isEmpty()) {
            return null;
        }
        double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
        for (Chartable c : points) {
            double x = c.getX().position();
            min = Math.min(min, x);
            max = Math.max(max, x);
        }
        return new NumericRange(min, max);
    }

    /** The range of the y values of the points, or null when the model is empty. */
    public Range<Double> getYRange() {
        if (points.isEmpty()) {
            return null;
        }
        double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
        for (Chartable c : points) {
            double y = c.getY().position();
            min = Math.min(min, y);
            max = Math.max(max, y);
        }
        return new NumericRange(min, max);
    }

    public void addAnnotation(Annotation annotation) {
        annotations.add(annotation);
        update();
    }

    public int getAnnotationCount() {
        return annotations.size();
    }

    public Annotation getAnnotation(int index) {
        return annotations.get(index);
    }

    public void clearAnnotations() {
        annotations.clear();
        update();
    }

    public void addChartModelListener(ChartModelListener listener) {
        listeners.add(ChartModelListener.class, listener);
    }

    public void removeChartModelListener(ChartModelListener listener) {
        listeners.remove(ChartModelListener.class, listener);
    }

    /** Tells every listener that the model changed. */
    public void update() {
        for (ChartModelListener l : listeners.getListeners(ChartModelListener.class)) {
            l.chartModelChanged();
        }
    }
}
