/*
 * Input verifier that checks a text field's integer against an inclusive minimum and maximum. Text
 * that is out of range or not numeric is replaced with the parameter entry's name.
 */
package ui.data.coregen.clockconfig;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import ui.utils.swing.textfield.ResourceTextField;

class RangeVerifier extends InputVerifier {

    GuiParamEntry item;
    int m_min;
    int maxValue;

    public RangeVerifier(GuiParamEntry item, int min, int max) {
        this.item = item;
        m_min = min;
        maxValue = max;
    }

    @Override
    public boolean verify(JComponent component) {
        ResourceTextField field = (ResourceTextField) component;
        String num = field.getText();

        // With min 0 and max 10, the text 11 is replaced yet accepted, and 10 stays unchanged. The
        // text abc is replaced and rejected, which keeps focus in the field.
        try {
            int n = Integer.valueOf(num);
            if ((n < m_min) || (n > maxValue)) {
                field.setText(item.getParamName());
            }
        } catch (NumberFormatException nfe) {
            field.setText(item.getParamName());
            return false;
        }
        return true;
    }
}
