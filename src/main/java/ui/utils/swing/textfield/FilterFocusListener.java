package ui.utils.swing.textfield;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Focus listener of the text field.
 * 
 */
@SuppressWarnings("deprecation")
class FilterFocusListener implements FocusListener {

	final FilterField filter;
	
	FilterFocusListener(FilterField filterField) {
		filter = filterField;
	}
	
	@Override
	public void focusGained(FocusEvent e) {
		filter.repaint();
        filter.owner.onFocusGained();
        filter.owner.refreshItems();
        // With traversal enabled, gaining focus clears the hint so typing starts from empty text.
        if (filter.owner.focusTraversalEnabled) {
	        // Make the hint text disappear
	        if (filter.isHintText()) {
	        	filter.getTextField().setText("");
	        }
	        filter.updateFont();
	        filter.repaint();
        }
        else {
        	// Pass the focus back while the hint text is shown.
	        if (filter.isHintText()) {
	        	filter.transferFocusBackward();
	        }
        }
	}

	@Override
	public void focusLost(FocusEvent e) {
		filter.repaint();
		// Add hint text when the text is blank.
		if (filter.getText().isEmpty()) {
			filter.getTextField().setText(filter.owner.hintText);
		}
		filter.updateFont();
	}
}
