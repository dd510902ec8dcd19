/*
 * Each item state change rebuilds the panel owner's command for the panel's object type once the
 * owner is ready to find.
 */
package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LeafPinsItemListener implements ItemListener {
    final ObjectQueryPanel owner;

    LeafPinsItemListener(ObjectQueryPanel owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent event) {
        if (this.owner.owner.isFindReady()) {
            this.owner.owner.updateCommand(this.owner.objectType);
        }

    }
}
