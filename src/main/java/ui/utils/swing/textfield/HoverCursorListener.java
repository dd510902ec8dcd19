/*
 * Switches the editor between a clear-icon hover state and its normal state as the mouse moves;
 * over the icon it sets forceToolTip, the hand cursor and the clear tooltip.
 */
package ui.utils.swing.textfield;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import ui.utils.swing.SwingUtils;

class HoverCursorListener implements MouseMotionListener {
	final ResourceTextField editor;
	
	HoverCursorListener(ResourceTextField editor) {
		this.editor = editor;
	}
	
	@Override
	public void mouseDragged(MouseEvent e) {
	}
	
	@Override
	public void mouseMoved(MouseEvent e) {
		if (editor.shouldShowClearIcon() && editor.isOverClearIcon(e.getPoint())) {
			editor.forceToolTip = true;
			editor.setCursor(SwingUtils.HAND_CURSOR);
			editor.setToolTipText(TextFieldUtils.CLEAR_TOOLTIP);
		} else {
			if (editor.forceToolTip) {
				editor.forceToolTip = false;
			}
			
			// Restores only when the cursor was changed, so ordinary moves do not reset the
			// tooltip every time.
			if (editor.getCursor() != editor.savedCursor) {
				editor.setCursor(editor.savedCursor);
				editor.setToolTipText(editor.generatedToolTip);
			}
		}
	}
}
