/*
 * Rejects an empty text field and refills it with the descriptor's current value; per Swing's
 * InputVerifier, returning false keeps focus in the field. Any non-empty text passes.
 */
package ui.data.coregen.psconfig;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import ui.utils.swing.textfield.ResourceTextField;

class RequiredFieldVerifier extends InputVerifier {
    ParamDescriptor fallback;
    int m_min, maxLength;

    public RequiredFieldVerifier(ParamDescriptor s) {
        fallback = s;
    }

    @Override
    public boolean verify(JComponent comp) {
        // The component must be a ResourceTextField; any other type throws ClassCastException.
        ResourceTextField field = (ResourceTextField) comp;
        if (field.getText().isEmpty()) {
            // restore the current value instead of accepting an empty field
            field.setText(fallback.getCurrentValue());
            return false;
        }
        return true;
    }

}
