/*
 * Repositions the host's overview panel whenever the component it is registered on, the vertical
 * scroll bar in setUp, is shown or hidden, so the panel clears the bar.
 */
package ui.utils.swing.worldview;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * React to visibility changes of the vertical scrollbar.
 */
class OverviewVisibilityListener extends ComponentAdapter {
	final ViewportHost overview;

	OverviewVisibilityListener(ViewportHost overview) {
		this.overview = overview;
	}

	@Override
	public void componentShown(final ComponentEvent e) {
		overview.repositionOverview();
	}

	@Override
	public void componentHidden(final ComponentEvent e) {
		overview.repositionOverview();
	}
}
