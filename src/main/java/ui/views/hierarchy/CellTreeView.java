/*
 * Adapts a HierarchyPanel to the GraphicalViewBase overview. Drawing, viewable area, logical size
 * and zoom all come from the panel or its editor. Every refresh, Tcl event and framework event
 * goes through refreshView, whatever the event's type.
 */
package ui.views.hierarchy;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.graphical.GraphicalView;
import ui.utils.swing.worldview.ViewportHost;
import ui.views.BaseView;
import ui.views.hierarchy2.CellTreeGeometry;
import ui.views.hierarchy2.HierarchyPanel;

/**
 * For displaying the cell hierarchy
 */
public class CellTreeView extends GraphicalViewBase {

	private HierarchyPanel cellTree;
	
	public CellTreeView(ViewportHost viewport, HierarchyPanel panel) {
		super(viewport);
		this.cellTree = panel;
	}

	@Override
	protected Color getBackgroundColor() {
		return m_prefs.getColor(RenderElement.INST_HIER_BACKGROUND);
	}

	@Override
	public void drawContent(Graphics2D G2D) {
		// World-drawing mode is switched on only for this pass and cleared afterwards, so later
		// draws by the editor start with it off.
		cellTree.editor.setDrawWorld(true);
		cellTree.editor.drawAllObjects(G2D);
		cellTree.editor.setDrawWorld(false);
	}

	private CellTreeGeometry getLogicalBounds() {
		return cellTree.getHierarchy();
	}

	@Override
	public void setViewableArea(Rectangle viewableRect) {
		cellTree.setViewableArea(viewableRect);
	}

	@Override
	public Rectangle getViewableArea() {
		return cellTree.getViewableArea();
	}

	@Override
	public int getLogWidth() {
		return getLogicalBounds().getWidth();
	}

	@Override
	public int getLogHeight() {
		return getLogicalBounds().getHeight();
	}

	@Override
	public String getLabel() {
		return "Cell Tree";
	}

	@Override
	public BaseView getViewer() {
		return cellTree;
	}

	@Override
	public double getZoomLevel() {
		return cellTree.editor.getScaleFactor();
	}

	@Override
	public GraphicalView getGraphicalView() {
		return cellTree.editor;
	}

	@Override
	public void refresh() {
		refreshView();
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		refreshView();
	}

	@Override
	public void handleEvent(FrameworkEvent event) {
		refreshView();
	}

	private void refreshView() {
		update();

		// update always runs, but fitting the zoom and repainting happen only while the overview
		// is showing, so a hidden overview skips that work.
		if (overview.isShowing()) {
			zoomFit();
			repaint();
		}
	}


}
