/*
 * Adds a filter mode to the histogram chart's mode handler; while the inherited mode equals
 * MODE_FILTER, pointer motion updates endPoint, a left-button release or Escape ends the selection
 * through finishSelectArea, and each repaint draws either a shaded full-height band between
 * startPoint and endPoint or one vertical guide line at the pointer. In any other mode each
 * overridden method defers to ChartModeHandler. The constructor registers the tool as a Drawable
 * on the chart, so chart painting calls draw, which routes to drawOverlay.
 */
package ui.views.axis;

import com.jidesoft.chart.Drawable;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.jide.chart.BaseChart;
import ui.utils.jide.chart.ChartModeHandler;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;

public class HistogramSelectionTool extends ChartModeHandler implements Drawable 
{
	/**
	 * Compared against the inherited mode field; the view's "filter_range" button passes this
	 * value to the chart's setMode.
	 */
	public final static int MODE_FILTER = 4;

	public HistogramSelectionTool(SlackHistogram chart)
   {
		super(chart);
		// Registration makes the chart call draw(Graphics) while painting, which is how the filter
		// overlay appears.
		chart.addDrawable(this);
	}

	@Override
	public void mouseDragged(MouseEvent e)
   {
		if (mode == MODE_FILTER)
      {
			// Only a left-button drag moves the end of the band, but the chart is repainted for a
			// drag with any button while in filter mode.
			if (SwingUtilities.isLeftMouseButton(e))
				endPoint = e.getPoint();
			((SlackHistogram)view).repaint();
		}
      else 
			super.mouseDragged(e);
	}

	@Override
	public void mouseMoved(MouseEvent e)
   {
		if (mode == MODE_FILTER)
      {
			// Hover also tracks endPoint in filter mode, so the vertical guide line follows the
			// pointer before any drag starts; super.mouseMoved still runs in every mode.
			endPoint = e.getPoint();
		}
		super.mouseMoved(e);
	}
	
	@Override
	public void mouseReleased(MouseEvent e)
   {
		if (mode == MODE_FILTER)
      {
			// In filter mode a release of any other button does nothing and is not passed to the
			// superclass.
			if (SwingUtilities.isLeftMouseButton(e))
         {
				finishSelectArea(e);
            // Calling mouseMoved after finishing resets endPoint, so the hover line is drawn
            // at the release position.
            mouseMoved(e);
			}
		}
      else
      {
         super.mouseReleased(e);
		}
	}
	
	@Override
	public void keyPressed(KeyEvent e)
   {
		if (mode == MODE_FILTER)
      {
			// Escape ends the selection with a null event; every other key is swallowed in filter
			// mode instead of reaching the superclass.
			if (SwingUtils.isEscapeKeyEvent(e))
				finishSelectArea((MouseEvent) null);
		}
      else
      {
			super.keyPressed(e);
      }
	}

	/**
	 * This method handles rendering for drawing the current mouse mode.
	 */
	public void draw(Graphics g)
   {
		drawOverlay(g);
	}

	/**
	 * This method handles rendering for drawing the current mouse mode.
	 */
	@Override
	public void drawOverlay(Graphics g)
   {
		if (mode == MODE_FILTER)
      {
			Preferences pref = Preferences.getInstance();
			Color defaultLineColor = pref.getColor(RenderElement.GE_FOREGROUND);
			// A null Graphics falls back to the component's own Graphics, so the overlay can be
			// drawn outside a paint pass.
			if (g == null)
				g = ((JComponent)view).getGraphics();
			Graphics2D g2d = (Graphics2D)g;
			Shape shape = createShape(mode, startPoint, endPoint);
			// createShape returns a shape only when both startPoint and endPoint exist, i.e.
			// during a drag; otherwise just the guide line at the pointer is drawn.
			if (shape != null)
         {
				g2d.setColor(pref.getColor(RenderElement.HISTOGRAM_SELECTION));
				
				// Fill the selection area
				Rectangle rect = (Rectangle)shape;
				// Composite is saved and restored so the translucent fill does not leak into the
				// edge lines or later chart drawing.
				Composite oldComposite = g2d.getComposite();
				g2d.setComposite(HColorUtils.createComposite(4));
				g2d.fillRect(rect.x, rect.y, rect.width, rect.height);
				g2d.setComposite(oldComposite);
				
				// Draw lines on the left and right edges of the selection
				g2d.setColor(defaultLineColor);
		        // Stroke is saved and restored for the same reason, so areaStroke only applies to
		        // the two edge lines.
		        Stroke stroke = g2d.getStroke();
		        g2d.setStroke(areaStroke);
				g2d.drawLine(rect.x, rect.y, rect.x, rect.y + rect.height);
				g2d.drawLine(rect.x + rect.width, rect.y, rect.x + rect.width, rect.y + rect.height);
		        g2d.setStroke(stroke);
			} 
         else if (endPoint != null)
         {
		        BaseChart chart = (BaseChart)view;
		        // Same vertical span as createShape uses, so the guide line is as tall as the band
		        // drawn once a drag begins.
		        int yTop = chart.getYEnd() + 1;
		        int yBot = chart.getYStart();

		        g2d.setColor(defaultLineColor);
		        Stroke stroke = g2d.getStroke();
		        g2d.setStroke(areaStroke);
        		g2d.drawLine(endPoint.x, yTop, endPoint.x, yBot);
		        g2d.setStroke(stroke);
			}
			
			// Set up tooltip at mouse pointer location
			String tip = buildCaption(startPoint, endPoint);
			if (tip != null)
         {
				drawCaption(g2d, tip, GeometryUtils.getDirection(startPoint, endPoint), endPoint, false);
			}
		} 
      else 
			super.drawOverlay(g);
	}
	
	/**
	 * Gets the shape representing the current bounds of the fence or selection box.
	 */
	@Override
	public Shape createShape(int mode, Point anchor, Point endPoint)
   {
		if (mode == MODE_FILTER)
      {
			// Band spans the full plot height; e.g. anchor.x 120 and endPoint.x 80 give fromX 80
			// and width 40, and with getYEnd() 9 and getYStart() 300 the rectangle is y 10, height
			// 290.
			if (anchor != null && endPoint != null) {
				BaseChart chart = (BaseChart)view;
				int yTop = chart.getYEnd() + 1;
				int yBot = chart.getYStart();
				int fromX = Math.min(anchor.x, endPoint.x);
				int width = Math.abs(endPoint.x - anchor.x);
				return new Rectangle(fromX, yTop, width, yBot - yTop);
			} 
         else
				return null;
		} 
      else
			return super.createShape(mode, anchor, endPoint);
	}

	/**
	 * Gets the desription text describing the selection area bounded by
	 * the specified points.
	 */
	@Override
	public String buildCaption(Point anchor, Point endPoint)
   {
		// Caption is fixed and ignores the points in filter mode.
		if (mode == MODE_FILTER)
			return "Filter";
		else
			return super.buildCaption(anchor, endPoint);
	}
}
