package com.jidesoft.chart.event;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.Drawable;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/*
 * Stand-in for com.jidesoft.chart.event.ChartCrossHair of the commercial component suite, which
 * Maven Central does not serve. Cross lines that follow the mouse over a chart, optionally snapping
 * to the nearest point.
 */
public class ChartCrossHair extends MouseAdapter implements Drawable {
    private final Chart chart;
    private Color color = Color.gray;
    private Stroke stroke = new BasicStroke(1f);
    private int circleDiameter = 8;
    private boolean horizontalLineVisible = true;
    private boolean verticalLineVisible = true;
    private boolean snapToPoints;
    private boolean updateFromModel = true;
    private Point2D position;

    public ChartCrossHair(Chart chart, boolean snapToPoints) {
        this.chart = chart;
        this.snapToPoints = snapToPoints;
        chart.addMouseListener(this);
        chart.addMouseMotionListener(this);
        chart.addDrawable(this);
    }

    public Chart getChart() {
        return chart;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }

    public void setCircleDiameter(int circleDiameter) {
        this.circleDiameter = circleDiameter;
    }

    public void setHorizontalLineVisible(boolean visible) {
        this.horizontalLineVisible = visible;
    }

    public void setVerticalLineVisible(boolean visible) {
        this.verticalLineVisible = visible;
    }

    public void setSnapToPoints(boolean snapToPoints) {
        this.snapToPoints = snapToPoints;
    }

    public void setUpdateFromModel(boolean updateFromModel) {
        this.updateFromModel = updateFromModel;
    }

    /** The position of the cross, in data coordinates; null when it is not shown. */
    public Point2D getPosition() {
        return position;
    }

    public void setPosition(Chartable point) {
        position = point == null ? null : new Point2D.Double(point.getX().position(), point.getY().position());
    }

    public void update() {
        chart.repaint();
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        if (!updateFromModel) {
            return;
        }
        Point2D user = chart.calculateUserPoint(e.getPoint());
        if (snapToPoints) {
            Chartable best = null;
            double bestD = Double.MAX_VALUE;
            for (ChartModel m : chart.getModels()) {
                for (Chartable c : m) {
                    Point p = chart.calculatePixelPoint(new Point2D.Double(c.getX().position(), c.getY().position()));
                    double d = p.distance(e.getPoint());
                    if (d < bestD) {
                        bestD = d;
                        best = c;
                    }
                }
            }
            if (best != null) {
                user = new Point2D.Double(best.getX().position(), best.getY().position());
            }
        }
        position = user;
        update();
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (updateFromModel) {
            position = null;
            update();
        }
    }

    public void draw(Graphics g) {
        if (position == null) {
            return;
        }
        Point p = chart.calculatePixelPoint(position);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(color);
        g2.setStroke(stroke);
        if (verticalLineVisible) {
            g2.drawLine(p.x, chart.getYEnd(), p.x, chart.getYStart());
        }
        if (horizontalLineVisible) {
            g2.drawLine(chart.getXStart(), p.y, chart.getXEnd(), p.y);
        }
        if (circleDiameter > 0) {
            g2.drawOval(p.x - circleDiameter / 2, p.y - circleDiameter / 2, circleDiameter, circleDiameter);
        }
        g2.dispose();
    }
}
