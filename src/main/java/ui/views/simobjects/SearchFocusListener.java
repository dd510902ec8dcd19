/*
 * When the search text field gains focus, copies the filter model's keep-parent and
 * keep-all-children flags into the owner's search options and reruns the search, so the model-side
 * search follows those settings.
 */
package ui.views.simobjects;

import com.jidesoft.grid.FilterableTreeTableModel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SearchFocusListener extends FocusAdapter {
	final ObjectsViewBase owner;

	SearchFocusListener(ObjectsViewBase owner) {
		this.owner = owner;
	}

	public void focusGained(FocusEvent e) {
		owner.searchOptions.setIsParentRowKept(((FilterableTreeTableModel) owner.filterField.getDisplayTableModel()).isKeepParentNode());
		owner.searchOptions.setAreChildrenKept(((FilterableTreeTableModel) owner.filterField.getDisplayTableModel()).isKeepAllChildren());
		owner.applySearch();
	}
}
