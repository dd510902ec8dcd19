/*
 * Rebuilds the widget owner's command for the widget's object type whenever the direction combo
 * changes, but only once the owner reports it is ready to find.
 */
package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DirectionComboListener implements ItemListener {
    final DirectionAwareWidget owner;

    DirectionComboListener(DirectionAwareWidget owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent event) {
        if (this.owner.owner.isFindReady()) {
            this.owner.owner.updateCommand(this.owner.objectType);
        }

    }
}
