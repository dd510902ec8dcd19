package ui.views.schematic;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {
	
	final SchematicView2 view; 

	ResizeListener(SchematicView2 view) {
		this.view = view;
	}

	/*
	 * When the view has become more than 100 pixels narrower than before, the schematic is
	 * zoomed to fit. The current size is remembered for the next resize.
	 */
	@Override
	public void componentResized(ComponentEvent e) {
		if (view.schematicHost == null) {
			return;
		}
		Dimension viewSize = view.nlview.getSize();
		// Only a shrink of more than 100 pixels zooms to fit: 800 to 650 zooms, 800 to 750 and any
		// widening do not. No zoom happens on the first resize, when pageSize is still null.
		if (view.pageSize != null && (view.pageSize.width - viewSize.width) > 100) {
			// Shrink to Fit
			view.zoomFit();
		}
		// The size is stored even when no zoom happened, so each resize is compared with the one
		// before it.
		view.pageSize = viewSize;
	}
}
