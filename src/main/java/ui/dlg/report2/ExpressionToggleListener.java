/*
 * Enables the filter text field only while the expression radio is selected, then rebuilds the
 * owner's command if a find is ready; it pairs with DirectionToggleListener through their shared
 * button group.
 */
package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ExpressionToggleListener implements ItemListener {
    final DirectionAwareWidget owner;

    ExpressionToggleListener(DirectionAwareWidget owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent event) {
        this.owner.filterField.setEnabled(this.owner.expressionRadio.isSelected());
        if (this.owner.owner.isFindReady()) {
            this.owner.owner.updateCommand(this.owner.objectType);
        }

    }
}
