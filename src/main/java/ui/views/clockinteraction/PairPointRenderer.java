/*
 * Draws each chart point as a filled cell sized to one tick step on each axis. Cell width and
 * height are measured by converting data positions near the first tick into pixels, and the axis
 * output range is used when no ticks exist. Selected points get a thicker inset outline in the
 * selection colour when the chart shows selection outlines.
 */
package ui.views.clockinteraction;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.render.DefaultPointRenderer;
import com.jidesoft.chart.style.ChartStyle;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import ui.utils.swing.layout2.StrokeFactory;

public class PairPointRenderer extends DefaultPointRenderer {
    final ClockInteractionChart chart;

    PairPointRenderer(ClockInteractionChart chart) {
        super();
        this.chart = chart;
        setAlwaysShowOutlines(false);
        setOutlineColor(chart.getGridColor());
    }

    public Shape renderPoint(Graphics graphics, Chart chart, ChartModel model, Chartable point, boolean selected, boolean highlighted, boolean hover, int x, int y) {
        ChartStyle style = getStyle(chart, model, point, selected, highlighted, hover);

        // A Graphics that is not a Graphics2D is copied into one, and that copy is disposed at the
        // end.
        Graphics2D g2d = graphics instanceof Graphics2D ? (Graphics2D) graphics : (Graphics2D) graphics.create();

        g2d.setColor(style == null ? Color.black : style.getPointColor());

        boolean drawn = false;
        Rectangle2D rect2d;
        if (point == null) {
            // With no point, a square two pixels smaller than the font size is drawn at an offset
            // of half its size, and it is always outlined.
            double w = this.chart.getFont().getSize() - 2;
            double h = w;
            rect2d = new Rectangle2D.Double(w / 2.0, h / 2.0, w, h);
            drawn = true;
        } else {
            double width = 0;
            int x2 = x;
            int y2 = y + 1;
            Tick[] ticks = this.chart.getXAxis().getTicks();

            /* Pixel width of one category */
            Point2D org = null;
            Point2D pt = null;
            if (ticks != null && ticks.length > 0) {
                Point2D.Double origin = new Point2D.Double(0, 0);
                // The width is the pixel distance between data x 0 and the first tick's position
                // plus 0.5; for example, a first tick at 0.5 measures the span from 0 to 1.
                Point2D.Double tickPoint = new Point2D.Double(ticks[0].getPosition() + 0.5, 0);
                org = this.chart.calculatePixelPoint(origin);
                pt = this.chart.calculatePixelPoint(tickPoint);
            }
            if (org == null || pt == null) {
                width = (int)this.chart.getXAxis().getOutputRange().size();
            } else {
                width = Math.abs(pt.getX() - org.getX());
            }

            /* Pixel height of one category */
            double height = 0;
            ticks = this.chart.getYAxis().getTicks();
            Point2D yOrg = null;
            Point2D yPt = null;
            if (ticks != null && ticks.length > 0) {
                Point2D.Double origin = new Point2D.Double(0, 0);
                Point2D.Double tickPoint = new Point2D.Double(0, ticks[0].getPosition() + 0.5);
                yOrg = this.chart.calculatePixelPoint2D(origin);
                yPt = this.chart.calculatePixelPoint2D(tickPoint);
            }
            if (yOrg == null || yPt == null) {
                height = (int)this.chart.getYAxis().getOutputRange().size();
            } else {
                // One pixel is taken off the height so that vertically adjacent cells stay apart.
                height = Math.abs(yOrg.getY() - yPt.getY()) - 1;
            }

            // The cell extends left from x by one width and down from one pixel below y.
            rect2d = new Rectangle2D.Double(x2 - width, y2, width, height);
        }
        g2d.fill(rect2d);
        Rectangle rect = new Rectangle((int)rect2d.getX(), (int)rect2d.getY(), (int)rect2d.getWidth(), (int)rect2d.getHeight());
        // This chart is the one passed to the call, not the field. A selected cell's outline is
        // inset by one pixel, shrunk by three in each dimension and drawn with a three-pixel
        // stroke. Because the outline width is renderer state, it is reset to 1 on every other
        // call.
        if(selected && chart.isSelectionShowsOutline()) {
            g2d.setColor(getSelectionColor());
            drawn = true;
            setOutlineWidth(3.0F);
            rect = new Rectangle((int)rect2d.getX() + 1, (int)rect2d.getY() + 1, (int)rect2d.getWidth() - 3, (int)rect2d.getHeight() - 3);
        } else {
            setOutlineWidth(1.0F);
        }
        // Only null-point cells and selected cells with outlines get a border; ordinary cells are
        // only filled.
        if(drawn) {
        	g2d.setColor(selected && chart.isSelectionShowsOutline() ? getSelectionColor() : getOutlineColor());
            g2d.setStroke(StrokeFactory.getCachedStrokeFromFloat(getOutlineWidth()));
            g2d.draw(rect);
        }

        if(graphics != g2d)
            g2d.dispose();

        return rect2d;
    }

}
