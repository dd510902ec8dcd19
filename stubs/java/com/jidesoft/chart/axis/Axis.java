package com.jidesoft.chart.axis;

import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.model.InvertibleTransform;
import com.jidesoft.range.CategoryRange;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Range;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/*
 * Stand-in for com.jidesoft.chart.axis.Axis of the commercial component suite, which Maven Central
 * does not serve. Holds the range an axis shows, its ticks, label and placement; a chart draws it.
 */
public class Axis {
    public static final String PROPERTY_RANGE = "range";

    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private Range range;
    private Range domain;
    private boolean labelVisible = true;
    private TickCalculator tickCalculator;
    private AxisPlacement placement = AxisPlacement.LEADING;
    private AutoPositionedLabel label;
    private Double tickLabelRotation;
    private int tickLabelOffset = 4;
    private Color axisColor = Color.gray;
    private boolean visible = true;
    private InvertibleTransform axisTransform;

    public Axis() {
        this(new NumericRange(0.0, 1.0));
    }

    public Axis(Range range) {
        this.range = range;
    }

    public Axis(double min, double max) {
        this(new NumericRange(min, max));
    }

    public Axis(String label) {
        this();
        setLabel(label);
    }

    public Axis(AutoPositionedLabel label) {
        this();
        this.label = label;
    }

    public Axis(Range range, String label) {
        this(range);
        setLabel(label);
    }

    public Range getRange() {
        return range;
    }

    public void setRange(double min, double max) {
        setRange(new NumericRange(min, max));
    }

    public void setRange(Range range) {
        Range old = this.range;
        this.range = range;
        support.firePropertyChange(PROPERTY_RANGE, old, range);
    }

    /** The whole range the axis may show; its range when none was set. */
    public Range getDomain() {
        return domain != null ? domain : range;
    }

    public void setDomain(Range domain) {
        this.domain = domain;
    }

    /** The range the axis shows now. */
    public Range getOutputRange() {
        return range;
    }

    public double minimum() {
        return range == null ? 0.0 : range.minimum();
    }

    public double maximum() {
        return range == null ? 0.0 : range.maximum();
    }

    public TickCalculator getTickCalculator() {
        if (tickCalculator == null) {
            tickCalculator = range instanceof CategoryRange ? new DefaultCategoryTickCalculator() : new DefaultNumericTickCalculator();
        }
        return tickCalculator;
    }

    public void setTickCalculator(TickCalculator tickCalculator) {
        this.tickCalculator = tickCalculator;
        support.firePropertyChange("tickCalculator", null, tickCalculator);
    }

    public Tick[] getTicks() {
        return getTickCalculator().calculateTicks(getOutputRange());
    }

    public AxisPlacement getPlacement() {
        return placement;
    }

    public void setPlacement(AxisPlacement placement) {
        this.placement = placement;
    }

    public boolean isLabelVisible() {
        return labelVisible;
    }

    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    public AutoPositionedLabel getLabel() {
        return label;
    }

    public void setLabel(AutoPositionedLabel label) {
        this.label = label;
        support.firePropertyChange("label", null, label);
    }

    public void setLabel(String text) {
        setLabel(text == null ? null : new AutoPositionedLabel(text));
    }

    public Double getTickLabelRotation() {
        return tickLabelRotation;
    }

    public void setTickLabelRotation(double rotation) {
        this.tickLabelRotation = rotation;
    }

    public int getTickLabelOffset() {
        return tickLabelOffset;
    }

    public void setTickLabelOffset(int offset) {
        this.tickLabelOffset = offset;
    }

    public Color getAxisColor() {
        return axisColor;
    }

    public void setAxisColor(Color axisColor) {
        this.axisColor = axisColor;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public InvertibleTransform getAxisTransform() {
        return axisTransform;
    }

    public void setAxisTransform(InvertibleTransform transform) {
        this.axisTransform = transform;
        support.firePropertyChange("axisTransform", null, transform);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        support.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        support.removePropertyChangeListener(l);
    }
}
