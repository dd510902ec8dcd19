/*
 * Input verifier for the owner's trigger position field. It checks the value against the selected
 * data depth and colours the field background to show the result. While the value is invalid, it
 * shows an error and keeps focus in the field.
 */
package ui.views.ila.probes;

import java.awt.Color;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import ui.utils.swing.textfield.FormattedField;
import ui.views.hardware.ChannelColors;

/**
 * Verify trigger position values against sample depth values.
 */
class TriggerPositionVerifier extends InputVerifier {

    final TriggerCaptureControlPanel owner;

    TriggerPositionVerifier(TriggerCaptureControlPanel owner) {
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
        // Without a core nothing can be checked, so the input is rejected and focus stays put.
        if (owner.ilaCore == null) return false;

        // The position is checked using the depth selector's index, the field's integer value (0
        // as default) and whether the core is DDR. Every other component passes.
        if (input instanceof FormattedField &&
                input.equals(owner.triggerPositionField)) {
            // verify trigger position
            boolean valid = ChannelColors.isValidBitValue(
                    owner.dataDepthBox.getSelectedIndex(),
                    owner.triggerPositionField.getIntValue(0),
                    owner.ilaCore.isDdr());
            owner.triggerPositionField.setBackground(valid ? Color.WHITE : TriggerCaptureControlPanel.errorBackground);
            return valid;
        }
        return true;
    }
}
