/*
 * Reruns the search on every key release, using the field's current text, so the results follow
 * what is typed.
 */
package ui.views.simobjects;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchKeyListener extends KeyAdapter {
	final ObjectsViewBase owner;

	SearchKeyListener(ObjectsViewBase owner) {
		this.owner = owner;
	}

	public void keyReleased(KeyEvent e) {
		owner.searchText = owner.filterField.getText();
		owner.applySearch();
	}
}
