/*
 * Swing input verifier for name fields. verify checks the text with Strings.isLegalObjectName and
 * tints the field white or pink. While the name is illegal, shouldYieldFocus beeps and keeps focus
 * in the field.
 */
package ui.views.timing.constraints2;

import java.awt.Color;
import java.awt.Toolkit;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

import ui.utils.Strings;

public class NameInputVerifier extends InputVerifier {

    public NameInputVerifier() {
        super();
    }

    /**
     * Override shouldYieldFocus from InputVerifier to call verify.
     */
    public boolean shouldYieldFocus(JComponent input) {
        if (verify(input)) {
            return true;
        }

        Toolkit.getDefaultToolkit().beep();
        return false;
    }

    /**
     * Verifies whether this field contains legal identifiers.
     */
    public boolean verify(JComponent input) {
        boolean yield = true;

        // Components that are not a JTextField always pass and keep their background.
        if (input instanceof JTextField) {
            JTextField field = (JTextField) input;
            String value = field.getText();
            // The legality check, including the meaning of the true flag, is left entirely to
            // Strings.
            yield = Strings.isLegalObjectName(value, true);
            input.setBackground(yield ? Color.white : Color.pink);
        }

        return yield;
    }

}
