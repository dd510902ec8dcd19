/*
 * Forwards every mouse move to the view's dispatchToEmbeddedPane, with no filtering of its own.
 */
package ui.views.crossprobe;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseHoverListener extends MouseMotionAdapter {

	final MessageTreePanel view;

	MouseHoverListener(MessageTreePanel view) {
		this.view = view;
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		view.dispatchToEmbeddedPane(event);
	}
}
