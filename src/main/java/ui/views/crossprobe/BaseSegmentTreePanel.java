/*
 * One-shot selection listener. On its first event it detaches from the design window's selection,
 * then fits the canvas to the selection when the canvas allows it.
 */
package ui.views.crossprobe;

import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.views.blockdesign.BlockCanvas;

/**
 * Follows a message's link into a block design: the first selection change on the canvas after
 * it is prepared brings the selected objects into view, then this listener removes itself.
 */
class BaseSegmentTreePanel implements FrameworkEventListener {

	final BlockCanvas canvas;

	BaseSegmentTreePanel(BlockCanvas canvas) {
		this.canvas = canvas;
	}

	public void handleEvent(FrameworkEvent event) {
		// Detaching comes first, so later selection changes never refit the canvas, even when this
		// fit is skipped.
		canvas.getDesignWindow().getSelection().removeEventListener(this);
		if (canvas.canFitSelection()) {
			canvas.fitSelection();
		}
	}
}
