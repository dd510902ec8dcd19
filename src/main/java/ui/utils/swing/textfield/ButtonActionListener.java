/*
 * Switches the filter button to a text cursor and drops its tooltip when it is clicked, which is
 * the same state the motion listener sets for empty or hint text.
 */
package ui.utils.swing.textfield;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * A listener class for handling search icon click
 * 
 */
@SuppressWarnings("deprecation")
class ButtonActionListener implements ActionListener {
	final AbstractButton button;
	final FilterField filter;
	
	ButtonActionListener(FilterField filterField, AbstractButton abstractButton) {
		filter = filterField;
		button = abstractButton;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		button.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
		button.setToolTipText(null);
	} 
}
