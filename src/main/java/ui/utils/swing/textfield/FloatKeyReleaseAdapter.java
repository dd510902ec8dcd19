/*
 * Calls the float value-change listener after every key release in a FloatField. It does not check
 * whether the text changed or parses, and it never reads the owner reference.
 */
package ui.utils.swing.textfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FloatKeyReleaseAdapter extends KeyAdapter {
    final FloatField owner;
    final FloatValueChangeListener listener;

    FloatKeyReleaseAdapter(FloatField owner, FloatValueChangeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        listener.valueChanged();
    }
}
