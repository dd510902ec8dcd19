/*
 * On each key release, sets the owner's modified flag when its text differs from lastValue.
 */
package ui.views.compatibility;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FacetTextKeyAdapter extends KeyAdapter {
	final FacetTextField owner;

	FacetTextKeyAdapter(FacetTextField field) {
		owner = field;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		boolean modified = owner.modified;
		owner.modified = !owner.getText().contentEquals(owner.lastValue);
		if (modified != owner.modified) {

		}

		// When the text matches lastValue again, any red error border is dropped.
		if (!owner.modified) {

			owner.setTextFieldBorder(FacetTextField.defaultBorder);
		}
	}

}
