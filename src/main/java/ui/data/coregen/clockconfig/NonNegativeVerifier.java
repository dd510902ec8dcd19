/*
 * Input verifier for the timing text fields. When the text is negative or not an integer, it
 * replaces the text with the parameter entry's name.
 */
package ui.data.coregen.clockconfig;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import ui.utils.swing.textfield.ResourceTextField;

class NonNegativeVerifier extends InputVerifier {

    GuiParamEntry item;
    final TimingParamRow row;

    public NonNegativeVerifier(TimingParamRow row, GuiParamEntry item) {
        this.row = row;
        this.item = item;
    }

    @Override
    public boolean verify(JComponent component) {
        ResourceTextField field = (ResourceTextField) component;
        String num = field.getText();

        // A negative integer is overwritten but still accepted, so focus can leave the field.
        // Non-integer text is overwritten and rejected, so Swing keeps focus in the field.
        try {
            int n = Integer.valueOf(num);
            if (n < 0) {
                field.setText(item.getParamName());
            }
        } catch (NumberFormatException nfe) {
            field.setText(item.getParamName());
            return false;
        }
        return true;
    }
}
