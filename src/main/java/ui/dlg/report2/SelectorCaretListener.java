/*
 * On each caret update, enables the optional leaf-pins box only when getOfObjectsExpression passes
 * Strings.isValid, then rebuilds the owner's command if a find is ready.
 */
package ui.dlg.report2;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import ui.utils.Strings;

class SelectorCaretListener implements CaretListener {
    final ObjectQueryPanel owner;

    SelectorCaretListener(ObjectQueryPanel owner) {
        this.owner = owner;
    }

    public void caretUpdate(CaretEvent event) {
        if (this.owner.leafPinsBox != null) {
            this.owner.leafPinsBox.setEnabled(Strings.isValid(this.owner.getOfObjectsExpression()));
        }

        if (this.owner.owner.isFindReady()) {
            this.owner.owner.updateCommand(this.owner.objectType);
        }

    }
}
