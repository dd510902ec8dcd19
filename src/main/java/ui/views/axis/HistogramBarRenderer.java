/*
 * Draws each histogram bar with its geometry recomputed from the owning SlackHistogram, so a bar
 * spans one bin width centred on its x value. Under the log y-axis transform, the bar's top and
 * height come from the pixel position of its data point. The selected flag is taken from the
 * histogram's selection model by point index, not from the caller. After the base renderer paints
 * the bar, a selection fill and an outline are drawn over it.
 */
package ui.views.axis;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.render.DefaultBarRenderer;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.ListSelectionModel;

import ui.utils.jide.chart.IndexedChartPoint;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.StrokeFactory;

public class HistogramBarRenderer extends DefaultBarRenderer {
	final SlackHistogram histogramChart;
	
	HistogramBarRenderer(final SlackHistogram histogramChart) {
		super();
		this.histogramChart = histogramChart;
		setAlwaysShowOutlines(true);
	}
	
	@Override
	public Shape renderBar(Graphics2D g, Chart chart, ChartModel chartModel, Chartable chartable, boolean selected, boolean rollover, boolean firstPointOfLine, double x, double y, double w, double h) {
		// When the histogram has a selection model, the caller's selected flag is replaced by that
		// model's state at the point's index; otherwise the caller's flag stands.
		ListSelectionModel selmodel = histogramChart.getSelectionsForModel(histogramChart.getModel());
		if (selmodel != null) {
			int nIndex = ((IndexedChartPoint)chartable).getIndex();
			selected = selmodel.isSelectedIndex(nIndex);
		}
		
		if (histogramChart.getYAxis().getAxisTransform() == SlackHistogram.logTransform) {
			Point2D.Double pos = new Point2D.Double(chartable.getX().position(), chartable.getY().position());
			Point pixelPos = histogramChart.calculatePixelPoint(pos);
			y = pixelPos.y;
			h = Math.abs(histogramChart.getYStart() - pixelPos.y);
		} 
		
		double dxa = chartable.getX().position();
		double width = histogramChart.binWidth.doubleValue();
		// Example: x 10 with bin width 2 gives data edges 9 and 11, which are mapped to pixels so
		// that w is their pixel distance.
		Point2D.Double pointA = new Point2D.Double(dxa - (width/2.), chartable.getY().position());
		Point2D.Double pointB = new Point2D.Double(dxa + (width/2.), chartable.getY().position());

		Point p1 = histogramChart.calculatePixelPoint(pointA);
		Point p2 = histogramChart.calculatePixelPoint(pointB);
		x = p1.x;
		w = p2.x - p1.x;
		
		// keep small positive bars at least 3 pixels high
		if ((h < 3) && (chartable.getY().position() > 0)) {
			// Example: h 1 moves y up by 2 and sets h to 3, so the bar grows upward from its lower
			// edge.
			y = y - (3 - h);
			h = 3;
		}
		
		super.renderBar(g, chart, chartModel, chartable, selected, rollover, firstPointOfLine, x, y, w, h);

		Rectangle2D barRect = new Rectangle2D.Double(x, y, w, h);
		if (selected) {
			g.setColor(getSelectionColor());
			java.awt.Composite old = g.getComposite();
			g.setComposite(HColorUtils.createComposite(4));
			
			g.fill(barRect);
			g.setComposite(old);
			
		}
		
		Shape outlineRect = new Rectangle2D.Double(x, y, w, h);
		boolean drawOutline = alwaysShowOutlines;
		if (selected && chart.isSelectionShowsOutline()) {
        	drawOutline = true;
        	// The outline width is renderer state shared by every bar, hence the reset to 1 below.
        	// The thick outline is inset one pixel per side, e.g. x 10.7 width 20 becomes x 11
        	// width 18.
        	setOutlineWidth(3);
        	outlineRect = new Rectangle((int)barRect.getX() + 1, (int)barRect.getY() + 1, 
        			(int)barRect.getWidth() - 2, (int)barRect.getHeight() - 2);
        }
        else {
        	setOutlineWidth(1);
        }
		if (drawOutline) {
			g.setColor(selected && chart.isSelectionShowsOutline() ? getSelectionColor() : getOutlineColor());
			g.setStroke(StrokeFactory.getCachedStrokeFromFloat(getOutlineWidth()));
			g.draw(outlineRect);
		}
		
		// The full bar rectangle is returned, not the inset outline.
		return barRect;
	}
}
