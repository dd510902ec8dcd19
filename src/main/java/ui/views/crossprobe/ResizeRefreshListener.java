/*
 * Refreshes the tree layout only when a resize changes the view's width, which is kept in lastRow.
 * Height-only resizes are ignored.
 */
package ui.views.crossprobe;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeRefreshListener extends ComponentAdapter {

	final MessageTreePanel view;

	ResizeRefreshListener(MessageTreePanel view) {
		this.view = view;
	}

	@Override
	public void componentResized(ComponentEvent event) {
		if (view.lastRow == view.getWidth()) {
			return;
		}
		view.refreshTreeLayout();
		view.lastRow = view.getWidth();
	}
}
