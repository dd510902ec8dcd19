/*
 * After every key release in the text field, notifies the owner's change listener, if one is set,
 * passing null.
 */
package ui.dlg.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseNotifier extends KeyAdapter {

    final FileChooserField owner;

    KeyReleaseNotifier(final FileChooserField owner) {
    	this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
    	// Notify change listener of text field change.
		if (owner.changeListener != null) {
			owner.changeListener.onAfterSelect(null);
		}
    }
}
