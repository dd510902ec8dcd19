package ui.utils.swing.textfield;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.utils.swing.SwingUtils;

class FilterKeyListener implements KeyListener {

	final FilterField filter;
	
	FilterKeyListener(FilterField filterField) {
		filter = filterField;
	}
	
	@Override
	public void keyTyped(KeyEvent e) {
	}
	
	@Override
	public void keyReleased(KeyEvent e) {
	}
	
	/**
	 * Handles the enter, tab and escape keys for the popup list.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void keyPressed(KeyEvent e) {
		// Focus traversal keys are disabled while the popup is visible
		if (filter.owner.focusTraversalEnabled) {
			// While the popup is open Tab must reach this listener instead of moving focus, so
			// traversal keys are switched off.
			if (filter.owner.popup.isPopupVisible()) {
				filter.getTextField().setFocusTraversalKeysEnabled(false);
			} else {
				filter.getTextField().setFocusTraversalKeysEnabled(true);
			}
		}
		
		if (SwingUtils.isEnterKeyEvent(e)) {
			// Each branch re-enables traversal keys afterwards when the flag is set, so Tab moves
			// focus again once the popup is gone.
			filter.acceptSelection(e);
			if (filter.owner.focusTraversalEnabled) {
				filter.getTextField().setFocusTraversalKeysEnabled(true);
			}
		}
		// Tab key accepts the selection or moves the focus
		else if (e.getKeyCode() == 9) {
			if (filter.owner.popup.isPopupVisible() && filter.owner.list.getSelectedValue() != null) {
				filter.acceptSelection(e);
			} else {
				filter.getTextField().transferFocus();
			}
			if (filter.owner.focusTraversalEnabled) {
				filter.getTextField().setFocusTraversalKeysEnabled(true);
			}
		}
		// Escape key hides the popup
		else if (SwingUtils.isEscapeKeyEvent(e)) {
			if (filter.owner.popup.isPopupVisible()) {
				e.consume(); // Don't propagate to the parent dialog.
				filter.owner.popup.hidePopup();
			}
			if (filter.owner.focusTraversalEnabled) {
				filter.getTextField().setFocusTraversalKeysEnabled(true);
			}
		}
		
	}
}
