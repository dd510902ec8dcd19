package ui.utils.swing.textfield;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Selects the first item in the list on a property change if nothing is selected.
 *
 */
class SelectFirstListener implements PropertyChangeListener {
	final SearchTextField owner;
	
	SelectFirstListener(SearchTextField searchField) {
		owner = searchField;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		if (owner.list.getModel().getSize() > 0 && owner.list.getSelectedValue() == null)
			owner.list.setSelectedIndex(0);
	}
}
