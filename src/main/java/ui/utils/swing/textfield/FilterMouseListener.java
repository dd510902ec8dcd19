/*
 * On mouse press, notifies the owner, removes the hint text so the user types into an empty field,
 * and restyles the field.
 */
package ui.utils.swing.textfield;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

@SuppressWarnings("deprecation")
class FilterMouseListener implements MouseListener {

	final FilterField filter;
	
	FilterMouseListener(FilterField filterField) {
		filter = filterField;
	}

	@Override
	public void mouseClicked(MouseEvent e) { }

	@Override
	public void mousePressed(MouseEvent e) {
		filter.repaint();
		filter.owner.onFilterPressed();
		if (filter.isHintText()) {
			filter.getTextField().setText("");
		}
		filter.updateFont();
		filter.repaint();

		/*
		 * Show the hints again unless the text already is a completion.
		 */
		if (!filter.getText().isEmpty() && !filter.isHintText()) {
	        // Reopens the completion hints only for real text that is not already a completion;
	        // text that is already a completion leaves the popup closed.
	        if (!filter.owner.autoComplete.containsCompletion(filter.getText(), true))
	        	filter.owner.autoComplete.showHints(true);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) { }

	@Override
	public void mouseEntered(MouseEvent e) { }

	@Override
	public void mouseExited(MouseEvent e) { }	
}
