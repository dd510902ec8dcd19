/*
 * Draws each heat map point as a filled rectangle sized to one scan cell at the current zoom and
 * colored by ColorScale from the point's z value.
 */
package ui.views.link.tree;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.Chartable3D;
import com.jidesoft.chart.render.AbstractPointRenderer;
import com.jidesoft.range.Positionable;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

class HeatMapPointRenderer extends AbstractPointRenderer {
    final HeatMapChart heatMap;

    HeatMapPointRenderer(HeatMapChart heatMapChart) {
        this.heatMap = heatMapChart;
    }

    /**
     * Draws a filled cell centred on the pixel point (x, y), colored by the point's z value.
     * Returns null when points are hidden or the point has no 3D data.
     */
    public Shape renderPoint(Graphics graphics, Chart chart, ChartModel chartModel, Chartable chartable, boolean selected, boolean highlighted, boolean hover, int x, int y) {
        Shape shape = null;
        if (getStyle(chart, chartModel, chartable, selected, highlighted, hover).isPointsVisible()) {
            // Works on a copy of the Graphics so color and antialiasing changes stay off the
            // caller's Graphics; the copy is disposed after drawing.
            Graphics2D graphics2D = (Graphics2D) graphics.create();
            // Cell counts come from the padded spans, for example 72 / 8 = 9 columns.
            int columns = (this.heatMap.xMax - this.heatMap.xMin) / this.heatMap.colWidth;
            int rows = (this.heatMap.yMax - this.heatMap.yMin) / this.heatMap.rowHeight;
            // size of one scan cell in pixels at the current zoom
            int chartWidth = (int) ((((double) this.heatMap.getChartWidth()) * this.heatMap.getXScale()) / ((double) columns));
            // Height follows the same rule as width; for width, a 600-pixel chart at xScale 2 with
            // 9 columns gives (int) 133.3 = 133 pixels.
            int chartHeight = (int) ((((double) this.heatMap.getChartHeight()) * this.heatMap.getYScale()) / ((double) rows));
            // A 3D point with no z value keeps 0, which ColorScale maps to grey.
            double d = 0.0d;
            if (chartable != null && (chartable instanceof Chartable3D)) {
                Positionable zPosition = ((Chartable3D) chartable).getZ();
                if (zPosition != null) {
                    d = zPosition.position();
                }
                graphics2D.setColor(ColorScale.colorFor(d));
                graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // Width and height get one extra pixel so neighbouring cells, whose sizes were
                // truncated, meet without a gap.
                Rectangle2D.Double cell = new Rectangle2D.Double((double) (x - (chartWidth / 2)), (double) (y - (chartHeight / 2)), (double) (chartWidth + 1), (double) (chartHeight + 1));
                graphics2D.draw(cell);
                graphics2D.fill(cell);
                graphics2D.dispose();
                shape = cell;
            }
        }
        return shape;
    }
}
