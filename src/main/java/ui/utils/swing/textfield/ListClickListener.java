package ui.utils.swing.textfield;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Accepts the selection by mouse click on the pop up list.
 *
 */
class ListClickListener extends MouseAdapter {

	final SearchTextField owner;
	
	ListClickListener(SearchTextField searchField) {
		owner = searchField;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		if (owner.list.getSelectedValue() != null)
			SwingUtilities.invokeLater(() -> owner.processActionEvent());
	}
}
