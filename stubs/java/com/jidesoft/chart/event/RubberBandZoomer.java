package com.jidesoft.chart.event;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.Drawable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.event.EventListenerList;

/*
 * Stand-in for com.jidesoft.chart.event.RubberBandZoomer of the commercial component suite, which
 * Maven Central does not serve. Lets the user drag a rectangle on a chart and tells its listeners.
 */
public class RubberBandZoomer extends MouseAdapter implements Drawable {
    private final Chart chart;
    private final EventListenerList listeners = new EventListenerList();
    private Color outlineColor = Color.darkGray;
    private Stroke outlineStroke = new BasicStroke(1f);
    private Point start;
    private Point current;

    public RubberBandZoomer(Chart chart) {
        this.chart = chart;
        chart.addMouseListener(this);
        chart.addMouseMotionListener(this);
    }

    public void setOutlineColor(Color outlineColor) {
        this.outlineColor = outlineColor;
    }

    public void setOutlineStroke(Stroke outlineStroke) {
        this.outlineStroke = outlineStroke;
    }

    public void addZoomListener(ZoomListener l) {
        listeners.add(ZoomListener.class, l);
    }

    public void removeZoomListener(ZoomListener l) {
        listeners.remove(ZoomListener.class, l);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        start = e.getPoint();
        current = start;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (start != null) {
            current = e.getPoint();
            chart.repaint();
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (start == null) {
            return;
        }
        Rectangle r = rectangle(start, e.getPoint());
        start = null;
        current = null;
        chart.repaint();
        if (r.width > 2 && r.height > 2) {
            RectangleSelectionEvent event = new RectangleSelectionEvent(this, r);
            for (ZoomListener l : listeners.getListeners(ZoomListener.class)) {
                l.zoomChanged(event);
            }
        }
    }

    public void draw(Graphics g) {
        if (start != null && current != null) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setColor(outlineColor);
            g2.setStroke(outlineStroke);
            g2.draw(rectangle(start, current));
            g2.dispose();
        }
    }

    private static Rectangle rectangle(Point a, Point b) {
        return new Rectangle(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(a.x - b.x), Math.abs(a.y - b.y));
    }
}
