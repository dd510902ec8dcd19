package ui.views.noc;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

import ui.data.HighlightMode;
import ui.data.Selectable;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.graphical.GraphicalView;
import ui.utils.swing.worldview.ViewportHost;
import ui.views.BaseView;
import ui.views.hierarchy.GraphicalViewBase;

/** GraphicalView implementation of the NoC View - delegates real work to the NoC canvas
 *
 */
public class NocGraphicalView extends GraphicalViewBase {

	/**
	 * @param viewportHost the host of this view
	 * @param w the owning NoC view
	 */
	public NocGraphicalView (ViewportHost viewportHost, NocView w) {
		super (viewportHost);
		host = w;
		view = host.getCanvas();
	}

	/**
	 * Draws the whole world in one pass, then turns world mode off again so later canvas drawing
	 * goes back to its normal viewport.
	 */
	@Override
	public void drawContent (Graphics2D g) {
		view.setDrawWorld (true);
		// Marks an unbounded area as viewable and damaged so no object is clipped out of the
		// full-world paint.
		Rectangle drawArea = new Rectangle (0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
		view.setViewableAndDamaged (drawArea);
		view.drawAllObjects (g);
		view.setDrawWorld (false);
	}
	
	/**
	 * Does nothing: highlighting of a single selectable is not drawn by this view.
	 */
	public void drawSelectable (
			Graphics2D g, Selectable s, 
			Composite fillComp, Composite edgeComp, 
			Stroke fillStroke, Stroke edgeStroke,
			HighlightMode sstate) {
		
	}
	
	@Override
	public void setViewableArea (Rectangle r) {
		view.setViewableArea (r);
	}
	
	@Override
	public Rectangle getViewableArea () {
		return view.getViewableArea ();
	}
	/**
	 * 
	 * @return the logical width of the canvas
	 */
	@Override
	public int getLogWidth () { return view.getLogWidth (); }
	/**
	 * 
	 * @return the logical height of the canvas
	 */
	@Override
	public int getLogHeight () { return view.getLogHeight (); }
	
	/**
	 * Fixed view name; code that looks this view up by name relies on it.
	 */
	@Override
	public String getLabel () { return "NOC"; } 
	@Override
	public BaseView getViewer () { return host; }
	@Override
	public double getZoomLevel () { return view.getScaleFactor (); }
	@Override
	public GraphicalView getGraphicalView () { return view; }
	
	/**
	 * Refresh the view on Tcl events
	 */
	@Override
	public void handleTclEvent (HTclEvent e) {
		this.refreshView();
	}
	
	/**
	 * Refresh the view on framework events
	 */
	@Override
	public void handleEvent (FrameworkEvent e) {
		this.refreshView();
	}
	@Override
	public void refresh() {
		this.refreshView();
	}

	/**
	 * Update the view and, if it is showing, zoom to fit
	 */
	private void refreshView() {
		update();
		if (overview.isShowing()) {
			zoomFit();
		}
	}
	
	/** reference to the owning view as a NocView class */
	private NocView host;
	/** reference to the canvas that does the real zooming panning work */
	private GraphCanvas view;
}
