/*
 * Reacts to the regex box by enabling ignore case only while regex is on and keeping the pattern
 * text suited to the new mode, then rebuilds the command if a find is ready.
 */
package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.Strings;

class RegexItemListener implements ItemListener {
    final ObjectQueryPanel owner;

    RegexItemListener(ObjectQueryPanel owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent event) {
        boolean selected = event.getStateChange() == ItemEvent.SELECTED;
        this.owner.ignoreCaseBox.setEnabled(selected);
        // Turning regex off also unchecks ignore case, so a disabled box cannot stay checked.
        if (!selected) {
            this.owner.ignoreCaseBox.setSelected(false);
        }

        // swap the match-all pattern between its glob and regex forms
        String pattern = this.owner.patternField.getText().trim();
        // A pattern that Strings.isValid rejects becomes the match-all form of the new mode;
        // turning regex on with "*" yields anyNamePattern, and any other pattern is left as typed.
        if (!Strings.isValid(pattern)) {
            this.owner.patternField.setText(selected ? ObjectSelection.anyNamePattern : "*");
        } else if (selected && pattern.equals("*")) {
            this.owner.patternField.setText(ObjectSelection.anyNamePattern);
        } else if (!selected && pattern.equals(ObjectSelection.anyNamePattern)) {
            this.owner.patternField.setText("*");
        }

        if (this.owner.owner.isFindReady()) {
            this.owner.owner.updateCommand(this.owner.objectType);
        }

    }
}
