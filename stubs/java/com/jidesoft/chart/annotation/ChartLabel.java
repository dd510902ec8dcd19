package com.jidesoft.chart.annotation;

import com.jidesoft.chart.style.LabelStyle;
import com.jidesoft.range.Positionable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

/*
 * Stand-in for com.jidesoft.chart.annotation.ChartLabel of the commercial component suite, which
 * Maven Central does not serve. Text at a point in data coordinates; the chart draws it there.
 */
public class ChartLabel extends AbstractLabel {
    private final Positionable x;
    private final Positionable y;
    private Point pixelOffset = new Point();
    private LabelStyle labelStyle;

    public ChartLabel(Positionable x, Positionable y, String label) {
        super(label);
        this.x = x;
        this.y = y;
    }

    public ChartLabel(Positionable x, Positionable y, String label, Color color, Font font) {
        this(x, y, label);
        setColor(color);
        setFont(font);
    }

    public Positionable getX() {
        return x;
    }

    public Positionable getY() {
        return y;
    }

    public Point getPixelOffset() {
        return pixelOffset;
    }

    public void setPixelOffset(Point pixelOffset) {
        this.pixelOffset = pixelOffset == null ? new Point() : pixelOffset;
    }

    public LabelStyle getLabelStyle() {
        return labelStyle;
    }

    public void setLabelStyle(LabelStyle labelStyle) {
        this.labelStyle = labelStyle;
        if (labelStyle != null) {
            setColor(labelStyle.getColor());
            setFont(labelStyle.getFont());
        }
    }
}
