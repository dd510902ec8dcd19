/*
 * Swing input verifier that accepts a text field only when its whole text parses as a base-16
 * long.
 */
package ui.data.coregen.psconfig;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

class HexVerifier extends InputVerifier {
    final ParamField owner;

    HexVerifier(ParamField pocs) {
        super();
        this.owner = pocs;
    }

    @Override
    public boolean verify(JComponent comp) {
        boolean returnValue;
        // The cast requires this verifier to be attached only to JTextField components; any other
        // component throws ClassCastException here.
        JTextField textField = (JTextField) comp;

        try {
            String s = textField.getText();
            // The parse result is discarded and serves only as a test: empty text, a "0x" prefix,
            // or a value above 7FFFFFFFFFFFFFFF all fail.
            Long.parseLong(s, 16);
            returnValue = true;
        } catch (NumberFormatException e) {
            returnValue = false;
        }
        return returnValue;
    }
}
