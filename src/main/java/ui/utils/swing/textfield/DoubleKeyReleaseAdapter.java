/*
 * Calls the value-change listener after every key release in a DoubleField. It does not check
 * whether the text changed or parses, and it never reads the owner reference.
 */
package ui.utils.swing.textfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DoubleKeyReleaseAdapter extends KeyAdapter {
    final DoubleField owner;
    final ValueChangeListener listener;

    DoubleKeyReleaseAdapter(DoubleField owner, ValueChangeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        listener.valueChanged();
    }
}
