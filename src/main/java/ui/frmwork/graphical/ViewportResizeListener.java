/*
 * Forwards every resize to processComponentResized; other component events are ignored.
 */
package ui.frmwork.graphical;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Tells a graphical view that the scroll pane around it changed size.
 */
class ViewportResizeListener extends ComponentAdapter {

	final GraphicalView view;

	ViewportResizeListener(GraphicalView view) {
		this.view = view;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		view.processComponentResized();
	}
}
