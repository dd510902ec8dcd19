/*
 * Rebuilds the owner's command on each caret update, so the command follows every keystroke or
 * caret move once a find is ready.
 */
package ui.dlg.report2;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class PatternCaretListener implements CaretListener {
    final ObjectQueryPanel owner;

    PatternCaretListener(ObjectQueryPanel owner) {
        this.owner = owner;
    }

    public void caretUpdate(CaretEvent event) {
        if (this.owner.owner.isFindReady()) {
            this.owner.owner.updateCommand(this.owner.objectType);
        }

    }
}
