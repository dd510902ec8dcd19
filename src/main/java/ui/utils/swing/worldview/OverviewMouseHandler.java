/*
 * Turns mouse input on the host into panning of the main view. A press seeds the drag rectangles
 * from the current visible region and moves toward the pointer, and each drag event moves again.
 * Release restores the hand cursor and the collapse button, while plain hovering pans nothing.
 */
package ui.utils.swing.worldview;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;

/**
 * Overview mouse listener handling viewport drags.
 */
class OverviewMouseHandler extends MouseInputAdapter {
	
	final ViewportHost overview;

	OverviewMouseHandler(ViewportHost overview) {
		this.overview = overview;
	}
	
	@Override
	public void mousePressed(final MouseEvent e) { 
		overview.onDragStart();
		overview.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		if (overview.viewableArea != null) {
			overview.anchorRect = new Rectangle(overview.viewableArea);
			// computeScaledRect reads viewableArea itself, so its rectangle in overview pixels
			// replaces the copy made on the line above.
			Pair out = overview.computeScaledRect();
			overview.anchorRect = new Rectangle((Rectangle) out.getObj1());
			// currentRect starts equal to the anchor, so the first drag step measures from it.
			overview.currentRect = overview.anchorRect;
		}
		// Hidden for the drag; mouseReleased shows it again.
		overview.hideButton.setVisible(false);
		overview.handleMouse(e); 
	}

	@Override
	public void mouseMoved(final MouseEvent e) { }

	@Override
	public void mouseDragged(final MouseEvent e) { 
		overview.handleMouse(e);
	}
	
	@Override
	public void mouseEntered(final MouseEvent e) {
		overview.dragging = false;
	}
	
	@Override
	public void mouseReleased(final MouseEvent e) {
		overview.setCursor(SwingUtils.HAND_CURSOR);
		overview.hideButton.setVisible(true);
	}
}
