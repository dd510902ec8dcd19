/*
 * Keeps the overview panel inside the view when the view is resized. The panel is reset to 200x200
 * at the view's lower-right corner and auto-positioned when the view is within 50 px of the
 * panel's size on either axis, or when the view's origin lies right of or below the panel's.
 */
package ui.utils.swing.worldview;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingUtilities;

/**
 * Resize overview panel if the view pane is resized.
 */
class OverviewResizeListener extends ComponentAdapter {
	final ViewportHost overview;
	
	OverviewResizeListener(ViewportHost overview) {
		this.overview = overview;
	}
	
	@Override
	public void componentResized(final ComponentEvent e) {
		if (overview.view != null && overview.overview != null) {
			final Rectangle viewRect = overview.view.getBounds();
			final Rectangle overviewRect = overview.overview.getBounds();
			final int TOLERANCE = 50;
			// Example: a 240 px wide view and a 200 px panel give 240 <= 250, so the panel is
			// reset.
			boolean outside = (viewRect.getWidth() <= overviewRect.getWidth() + TOLERANCE) ||
					(viewRect.getHeight() <= overviewRect.getHeight() + TOLERANCE);
			if (!outside) {
				outside = (viewRect.getX() > overviewRect.getX()) || (viewRect.getY() > overviewRect.getY());
			}
			if (outside) {
				overview.overview.setBounds(viewRect.x + (viewRect.width - 200),
						viewRect.y + (viewRect.height - 200), 200, 200);
				overview.overview.revalidate();
				overview.autoPosition = true;
				overview.repositionOverview();
				// The deferred follow-up skips itself if cleanup has nulled the host's panel, pane
				// or view in the meantime.
				SwingUtilities.invokeLater(() -> {
					if (overview.overview != null && overview.layeredPane != null && overview.zoomView != null) {
						overview.overview.resize();
						overview.layeredPane.revalidate();
						overview.overview.revalidate();
						overview.zoomView.refresh();
					}
				});
			}
		}
	}
}
