package com.jidesoft.chart.style;

import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.PointShape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

/*
 * Stand-in for com.jidesoft.chart.style.ChartStyle of the commercial component suite, which Maven
 * Central does not serve. How a chart draws one model: points, lines and/or bars, colours, sizes.
 */
public class ChartStyle {
    private Color pointColor = Color.blue;
    private Color lineColor = Color.blue;
    private Color barColor = Color.blue;
    private PointShape pointShape = PointShape.DISC;
    private int pointSize = 6;
    private boolean pointsVisible = true;
    private boolean linesVisible = true;
    private boolean barsVisible = false;
    private int lineWidth = 1;
    private Stroke lineStroke;
    private Paint lineFill;
    private int barWidth = 10;
    private Orientation barOrientation = Orientation.vertical;

    public ChartStyle() {
    }

    public ChartStyle(Color color) {
        setColor(color);
    }

    public ChartStyle(Color color, boolean pointsVisible, boolean linesVisible) {
        this(color);
        this.pointsVisible = pointsVisible;
        this.linesVisible = linesVisible;
    }

    public ChartStyle(Color color, boolean pointsVisible, boolean linesVisible, boolean barsVisible) {
        this(color, pointsVisible, linesVisible);
        this.barsVisible = barsVisible;
    }

    public ChartStyle(Color color, PointShape shape) {
        this(color, true, false);
        this.pointShape = shape;
    }

    public ChartStyle(Color pointColor, PointShape shape, Color lineColor) {
        this(pointColor, shape);
        this.lineColor = lineColor;
        this.linesVisible = true;
    }

    /** Shows lines only; returns this style. */
    public ChartStyle withLines() {
        pointsVisible = false;
        linesVisible = true;
        barsVisible = false;
        return this;
    }

    /** Shows points only; returns this style. */
    public ChartStyle withPoints() {
        pointsVisible = true;
        linesVisible = false;
        barsVisible = false;
        return this;
    }

    /** Shows points and lines; returns this style. */
    public ChartStyle withPointsAndLines() {
        pointsVisible = true;
        linesVisible = true;
        barsVisible = false;
        return this;
    }

    /** Shows bars only; returns this style. */
    public ChartStyle withBars() {
        pointsVisible = false;
        linesVisible = false;
        barsVisible = true;
        return this;
    }

    /** Sets the point, line and bar colour at once. */
    public void setColor(Color color) {
        pointColor = color;
        lineColor = color;
        barColor = color;
    }

    public Color getPointColor() {
        return pointColor;
    }

    public void setPointColor(Color pointColor) {
        this.pointColor = pointColor;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    public Color getBarColor() {
        return barColor;
    }

    public void setBarColor(Color barColor) {
        this.barColor = barColor;
    }

    public PointShape getPointShape() {
        return pointShape;
    }

    public void setPointShape(PointShape pointShape) {
        this.pointShape = pointShape;
    }

    public int getPointSize() {
        return pointSize;
    }

    public void setPointSize(int pointSize) {
        this.pointSize = pointSize;
    }

    public boolean isPointsVisible() {
        return pointsVisible;
    }

    public void setPointsVisible(boolean pointsVisible) {
        this.pointsVisible = pointsVisible;
    }

    public boolean isLinesVisible() {
        return linesVisible;
    }

    public void setLinesVisible(boolean linesVisible) {
        this.linesVisible = linesVisible;
    }

    public boolean isBarsVisible() {
        return barsVisible;
    }

    public void setBarsVisible(boolean barsVisible) {
        this.barsVisible = barsVisible;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        this.lineStroke = null;
    }

    public Stroke getLineStroke() {
        return lineStroke != null ? lineStroke : new BasicStroke(lineWidth);
    }

    public void setLineStroke(Stroke lineStroke) {
        this.lineStroke = lineStroke;
    }

    public Paint getLineFill() {
        return lineFill;
    }

    public void setLineFill(Paint lineFill) {
        this.lineFill = lineFill;
    }

    public int getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    public Orientation getBarOrientation() {
        return barOrientation;
    }

    public void setBarOrientation(Orientation barOrientation) {
        this.barOrientation = barOrientation;
    }
}
