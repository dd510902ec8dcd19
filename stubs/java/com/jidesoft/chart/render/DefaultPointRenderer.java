package com.jidesoft.chart.render;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.PointShape;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.style.ChartStyle;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

/*
 * Stand-in for com.jidesoft.chart.render.DefaultPointRenderer of the commercial component suite,
 * which Maven Central does not serve. Draws the point shape of the style, filled or outlined.
 */
public class DefaultPointRenderer extends AbstractPointRenderer {
    public DefaultPointRenderer() {
    }

    public Shape renderPoint(Graphics g, Chart chart, ChartModel model, Chartable point, boolean selected, boolean highlighted, boolean hover, int x, int y) {
        ChartStyle style = getStyle(chart, model, point, selected, highlighted, hover);
        int s = style.getPointSize() + (hover ? 2 : 0);
        Shape shape = createShape(style.getPointShape(), x, y, s);
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(style.getPointColor());
        PointShape ps = style.getPointShape();
        boolean lineOnly = ps == PointShape.HORIZONTAL_LINE || ps == PointShape.VERTICAL_LINE || ps == PointShape.UPRIGHT_CROSS || ps == PointShape.DIAGONAL_CROSS || ps == PointShape.CIRCLE || ps == PointShape.BOX;
        if (lineOnly) {
            g2.draw(shape);
        } else {
            g2.fill(shape);
        }
        if (selected || alwaysShowOutlines) {
            g2.setColor(selected ? getSelectionColor() : getOutlineColor());
            g2.setStroke(new BasicStroke(getOutlineWidth()));
            g2.draw(shape);
        }
        return shape;
    }

    static Shape createShape(PointShape shape, double x, double y, double s) {
        double h = s / 2.0;
        switch (shape == null ? PointShape.DISC : shape) {
            case SQUARE:
            case BOX:
                return new Rectangle2D.Double(x - h, y - h, s, s);
            case UP_TRIANGLE:
                return new Polygon(new int[] {(int) x, (int) (x + h), (int) (x - h)}, new int[] {(int) (y - h), (int) (y + h), (int) (y + h)}, 3);
            case DOWN_TRIANGLE:
                return new Polygon(new int[] {(int) x, (int) (x + h), (int) (x - h)}, new int[] {(int) (y + h), (int) (y - h), (int) (y - h)}, 3);
            case DIAMOND:
                return new Polygon(new int[] {(int) x, (int) (x + h), (int) x, (int) (x - h)}, new int[] {(int) (y - h), (int) y, (int) (y + h), (int) y}, 4);
            case HORIZONTAL_LINE:
                return new Line2D.Double(x - h, y, x + h, y);
            case VERTICAL_LINE:
                return new Line2D.Double(x, y - h, x, y + h);
            case UPRIGHT_CROSS: {
                Path2D p = new Path2D.Double();
                p.moveTo(x - h, y);
                p.lineTo(x + h, y);
                p.moveTo(x, y - h);
                p.lineTo(x, y + h);
                return p;
            }
            case DIAGONAL_CROSS: {
                Path2D p = new Path2D.Double();
                p.moveTo(x - h, y - h);
                p.lineTo(x + h, y + h);
                p.moveTo(x - h, y + h);
                p.lineTo(x + h, y - h);
                return p;
            }
            default:
                return new Ellipse2D.Double(x - h, y - h, s, s);
        }
    }
}
