/*
 * On each popup list selection change, hands a non-null selected string to the owner's
 * onItemSelected; showStatusFor then always runs, even when the selection is null.
 */
package ui.utils.swing.textfield;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionHandler implements ListSelectionListener {

	final SearchTextField owner;
	
	ListSelectionHandler(SearchTextField searchField) {
		owner = searchField;
	}
	
	@Override
	public void valueChanged(ListSelectionEvent e) {
		if (owner.list.getSelectedValue() != null)
			owner.onItemSelected((String) owner.list.getSelectedValue());
		owner.showStatusFor((String) owner.list.getSelectedValue());
	}
}
