/*
 * Shows the floorplan canvas of a DeviceView inside the GraphicalViewBase overview, forwarding
 * viewable area, logical size and zoom queries to that canvas. drawContent borrows the canvas to
 * paint the whole floorplan in world mode and then restores its state. Events and refreshes all go
 * through refreshView.
 */
package ui.views.hierarchy;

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
import ui.views.device.DeviceView;
import ui.views.fededitor.FloorplanView;

/**
 * For displaying FloorplanView
 */
public class DeviceWorldView extends GraphicalViewBase {

	private DeviceView parentView;
	private FloorplanView graphical;
	
	public DeviceWorldView(ViewportHost viewport, DeviceView view) {
		super(viewport);
		this.parentView = view;
		this.graphical = parentView.getCanvas();
	}

	@Override
	public void drawContent(Graphics2D G2D) {
		// The canvas zoom factor is saved here and written back after drawing, so this full-world
		// pass leaves the canvas at the zoom it had before.
		float z = graphical.displayState.zoomFactor;
		graphical.setDrawWorld(true);
		// A viewable and damaged area of Integer.MAX_VALUE by Integer.MAX_VALUE, starting at the
		// origin, marks the whole non-negative coordinate range as visible and damaged for this
		// pass.
		graphical.setViewableAndDamaged(new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE));
		graphical.drawAllObjects(G2D);

		graphical.setDrawWorld(false);
		graphical.displayState.zoomFactor = z;
		graphical.finishDrawing();
	}

	public void onDrawSelectable(Graphics2D g2d, Selectable obj, Composite hideAlpha, Composite showAlpha,
			Stroke deselectedStroke, Stroke selectedStroke, HighlightMode highlight) {}


	@Override
	public void setViewableArea(Rectangle viewableRect) {
		graphical.setViewableArea(viewableRect);
	}

	@Override
	public Rectangle getViewableArea() {
		return graphical.getViewableArea();
	}

	@Override
	public int getLogWidth() {
		return graphical.getLogWidth();
	}

	@Override
	public int getLogHeight() {
		return graphical.getLogHeight();
	}

	@Override
	public String getLabel() {
		return "Device";
	}

	@Override
	public BaseView getViewer() {
		return parentView;
	}

	@Override
	public double getZoomLevel() {
		return parentView.getCanvas().getScaleFactor();
	}

	@Override
	public GraphicalView getGraphicalView() {
		return graphical;
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		refreshView();
	}

	@Override
	public void handleEvent(FrameworkEvent event) {
		refreshView();
	}

	@Override
	public void refresh() {
		refreshView();
	}

	/**
	 * Unlike CellTreeView, this refresh only fits the zoom while the overview is showing and does
	 * not call repaint itself.
	 */
	private void refreshView() {
		update();

		if (overview.isShowing()) {
			zoomFit();
		}
	}

}
