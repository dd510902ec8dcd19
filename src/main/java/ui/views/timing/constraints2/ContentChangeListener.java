/*
 * Turns text insertions and removals in a segment's document into change events on the owning
 * panel; attribute-only changes fire nothing.
 */
package ui.views.timing.constraints2;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ContentChangeListener implements DocumentListener {
    final SegmentedTextPanel owner;
    
    ContentChangeListener(SegmentedTextPanel base) {
        owner = base;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Each insert or remove notifies every panel ChangeListener.
        owner.fireStateChanged();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        owner.fireStateChanged();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        // don't care about changing attribute
    }
}
