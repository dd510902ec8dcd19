/*
 * Turns the whole name-pattern group on or off with the checked state: the pattern field, the
 * regex box and the optional hierarchy box follow it.
 */
package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PatternItemListener implements ItemListener {
    final ObjectQueryPanel owner;

    PatternItemListener(ObjectQueryPanel owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent event) {
        boolean selected = event.getStateChange() == ItemEvent.SELECTED;
        this.owner.patternField.setEnabled(selected);
        this.owner.regexBox.setEnabled(selected);
        if (this.owner.hierarchyBox != null) {
            this.owner.hierarchyBox.setEnabled(selected);
        }

        // Ignore case is enabled only when the pattern is on and the regex box is actively
        // selected; turning the pattern off always disables it.
        if (selected) {
            this.owner.ignoreCaseBox.setEnabled(this.owner.regexBox.isActivelySelected());
        } else {
            this.owner.ignoreCaseBox.setEnabled(false);
        }

        if (this.owner.owner.isFindReady()) {
            this.owner.owner.updateCommand(this.owner.objectType);
        }

    }
}
