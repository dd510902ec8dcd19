/*
 * Refits the zoom view to the host and repaints when the host is resized, skipping events whose
 * size equals the stored lastSize; a zoom view must be attached.
 */
package ui.utils.swing.worldview;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ViewportResizeListener extends ComponentAdapter {
	final ViewportHost overview;
	
	ViewportResizeListener(ViewportHost overview) {
		this.overview = overview;
	}
	
	@Override
	public void componentResized(final ComponentEvent e) {
		final Dimension dim = overview.getSize();
		if (overview.lastSize == null || !dim.equals(overview.lastSize)) {
			overview.lastSize = new Dimension(dim);
			overview.zoomView.zoomFit();
			overview.repaint();
		}
	}
}
