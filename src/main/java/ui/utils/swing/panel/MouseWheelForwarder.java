package ui.utils.swing.panel;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Forwards unconsumed mouse wheel events to the parent of the panel.
 */
class MouseWheelForwarder implements MouseWheelListener {
	final HTextPanel owner;

	MouseWheelForwarder(HTextPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		// Only unconsumed events are forwarded; a panel with no parent would throw here.
		if (!e.isConsumed()) {
			owner.getParent().dispatchEvent(e);
		}
	}
}
