/*
 * Keeps the direction combo enabled exactly while the direction radio is selected, then rebuilds
 * the widget owner's command if a find is ready.
 */
package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DirectionToggleListener implements ItemListener {
    final DirectionAwareWidget owner;

    DirectionToggleListener(DirectionAwareWidget owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent event) {
        // Reads the radio itself rather than the event, so the deselect caused by the button group
        // disables the combo as well.
        this.owner.directionCombo.setEnabled(this.owner.directionRadio.isSelected());
        if (this.owner.owner.isFindReady()) {
            this.owner.owner.updateCommand(this.owner.objectType);
        }

    }
}
