package com.jidesoft.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;

/*
 * Stand-in for com.jidesoft.chart.LineMarker of the commercial component suite, which Maven Central
 * does not serve. A horizontal or vertical line across the plot at one value, with an optional label.
 */
public class LineMarker implements Drawable {
    private final Chart chart;
    private final Orientation orientation;
    private final double value;
    private Color color;
    private String label;
    private LabelPlacement labelPlacement = LabelPlacement.NORTH_EAST;
    private boolean atFront;

    public LineMarker(Chart chart, Orientation orientation, double value, Color color) {
        this.chart = chart;
        this.orientation = orientation;
        this.value = value;
        this.color = color;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelPlacement(LabelPlacement labelPlacement) {
        this.labelPlacement = labelPlacement;
    }

    public void setAtFront(boolean atFront) {
        this.atFront = atFront;
    }

    public boolean isAtFront() {
        return atFront;
    }

    public void draw(Graphics g) {
        if (chart == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(color == null ? Color.gray : color);
        int x0 = chart.getXStart(), x1 = chart.getXEnd(), y0 = chart.getYStart(), y1 = chart.getYEnd();
        Point p;
        int tx, ty;
        if (orientation == Orientation.vertical) {
            p = chart.calculatePixelPoint(new Point2D.Double(value, chart.getYAxis().minimum()));
            g2.drawLine(p.x, y0, p.x, y1);
            tx = p.x + 2;
            ty = labelPlacement.name().startsWith("SOUTH") ? y0 - 2 : y1 + g2.getFontMetrics().getAscent();
        } else {
            p = chart.calculatePixelPoint(new Point2D.Double(chart.getXAxis().minimum(), value));
            g2.drawLine(x0, p.y, x1, p.y);
            tx = labelPlacement.name().endsWith("EAST") ? x1 - g2.getFontMetrics().stringWidth(label == null ? "" : label) - 2 : x0 + 2;
            ty = p.y - 2;
        }
        if (label != null) {
            g2.drawString(label, tx, ty);
        }
        g2.dispose();
    }
}
