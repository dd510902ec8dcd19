/*
 * Keeps focus in the owner's window count field until its integer value lies between 1 and the
 * core's data depth. It tints the field and asks the owner to show an error otherwise.
 */
package ui.views.ila.probes;

import java.awt.Color;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import ui.utils.swing.textfield.FormattedField;

/**
 * Verify advanced trigger window count field value in the range [1..sample depth]
 */
class WindowCountVerifier extends InputVerifier {

    final TriggerCaptureControlPanel owner;

    WindowCountVerifier(TriggerCaptureControlPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean shouldYieldFocus(JComponent input) {
        if (!verify(input)) {
            owner.showInputError(input);
            return false;
        }
        return true;
    }

    @Override
    public boolean verify(JComponent input) {
        // Unlike the trigger position check, a missing core lets every input pass.
        if (owner.ilaCore == null) return true;

        if (input instanceof FormattedField && input.equals(owner.windowCountField)) {
            int value = owner.windowCountField.getIntValue(0);
            // Both bounds are inclusive: with a depth of 1024, the values 1 and 1024 pass while 0
            // and 1025 fail.
            boolean valid = (value >= 1 && value <= owner.ilaCore.getDataDepth());
            owner.windowCountField.setBackground(valid ? Color.WHITE : TriggerCaptureControlPanel.errorBackground);
            return valid;
        }
        return true;
    }
}
