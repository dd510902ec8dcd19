package ui.utils.swing.textfield;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.AbstractButton;

import ui.utils.swing.SwingUtils;

/**
 * Reacts to mouse movement over the filter button: real text shows a hand cursor and the clear
 * tooltip; empty or hint text shows a text cursor and no tooltip.
 */
class ButtonMouseMotionListener implements MouseMotionListener {
	final AbstractButton button;
	final FilterField filter;
	
	ButtonMouseMotionListener(FilterField filterField, AbstractButton abstractButton) {
		filter = filterField;
		button = abstractButton;
	}
	
	@Override
	public void mouseDragged(MouseEvent e) {
	}
	
	@Override
	public void mouseMoved(MouseEvent e) {
		if (!filter.isEmptyOrHint()) {
			button.setCursor(SwingUtils.HAND_CURSOR);
			button.setToolTipText(TextFieldUtils.CLEAR_TOOLTIP);
		} else {
			button.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
			button.setToolTipText(null);
		}
	}
}
