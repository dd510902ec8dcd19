package ui.utils.swing.worldview;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Reposition overview panel if its layered pane is resized.
 */
class LayeredPaneResizeListener extends ComponentAdapter {
	final ViewportHost overview;

	LayeredPaneResizeListener(ViewportHost overview) {
		this.overview = overview;
	}

	@Override
	public void componentResized(final ComponentEvent e) {
		// repositionOverview decides whether the panel actually moves.
		overview.repositionOverview();
	}
}
