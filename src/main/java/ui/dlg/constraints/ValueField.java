/*
 * Float text field for one delay value. It keeps the last value set and shows a red placeholder
 * when that value is null. setValue3 writes the value, getValue4 parses the current text, and
 * FieldFocusHandler moves values between the two on focus changes.
 */
package ui.dlg.constraints;

import java.awt.Color;
import java.text.NumberFormat;

import ui.frmwork.resource.HResource;
import ui.utils.NumberUtils;
import ui.utils.swing.textfield.FloatField;

class ValueField extends FloatField {
    private NumberFormat formatter = NumberUtils.getFormatWithThreeDecimals();
    Float storedValue;
    String mask;
    final DelayValuesPanel owner;

    public ValueField(DelayValuesPanel owner, Float value, int columns, boolean canBeNegative, HResource resource) {
        super(0.0F, columns, canBeNegative, resource);
        this.owner = owner;
        this.setValue3(value);
        this.mask = canBeNegative ? "-0123456789." : "0123456789.";
    }

    /**
     * Blank or non-numeric text, including either placeholder, returns null; "1.250" returns 1.25.
     */
    public Float getValue4() {
        String theText = this.getText();
        if (theText.trim().length() == 0) {
            return null;
        } else {
            return NumberUtils.isFloatString(theText) ? Float.valueOf(theText) : null;
        }
    }

    /**
     * The placeholder depends on whether the field is enabled at call time: enabled gives
     * "undefined" and disabled gives "defined". A number turns the text black and applies the
     * digit mask.
     */
    public void setValue3(Float n) {
        this.storedValue = n;
        String text;
        if (this.storedValue == null) {
            this.getTextField().setForeground(Color.RED);
            this.getTextField().setMask(null);
            text = this.isEnabled() ? "undefined" : "defined";
        } else {
            this.getTextField().setForeground(Color.BLACK);
            this.getTextField().setMask(this.mask);
            text = this.formatter.format(this.storedValue);
            this.getTextField().setCaretPosition(0);
        }

        this.getTextField().setText(text);
    }

    @Override
    public void addFocusLostListener() {
        this.getTextField().addFocusListener(new FieldFocusHandler(this));
    }
}
