/*
 * Clears the canvas's active-popup reference when a popup menu hides. The clear is queued with
 * invokeLater, so it runs after the current event finishes and the reference stays readable until
 * then.
 */
package ui.views.blockdesign;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupMenuClearListener implements PopupMenuListener {
	final BlockCanvas owner;
	
	PopupMenuClearListener(BlockCanvas owner) { this.owner = owner; }
	
	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) { }
	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		SwingUtilities.invokeLater(() -> owner.activePopup = null);
	}
	@Override
	public void popupMenuCanceled(PopupMenuEvent e) { }
}
