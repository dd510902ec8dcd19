/*
 * Calculates the last column of a PLL row: the VCO frequency divided first by the CLKOUTDIV
 * selection and then by a cross-domain divisor.
 */
package ui.data.coregen.configpages;

import ui.data.coregen.psconfig.ParamDescriptor;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;

class DividedClockRow extends ClockRow {
    protected ParamDescriptor divisor;
    /**
     * This field hides ClockRow.divSelect, which is null here because the constructor passes null
     * to super; recalculate reads this field.
     */
    protected ParamDescriptor divSelect;
    final ClockPanel parent;

    public DividedClockRow(ClockPanel parent, ParamDescriptor divisor,
            ParamDescriptor ptr1, ParamDescriptor ptr2,
            ParamDescriptor refClkSrc, ParamDescriptor dsel,
            ParamDescriptor mult, HLabel valueLabel) {
        super(parent, mult, ptr1, ptr2, refClkSrc, null, valueLabel);
        this.parent = parent;
        this.divisor = divisor;
        this.divSelect = dsel;
    }

    @Override
    public void recalculate() {
        try {
            int mult = Integer.parseInt(multiplier.getCurrentValue());
            int dsel = 0;
            if (divSelect != null)
                dsel = Integer.parseInt(divSelect.getCurrentValue());

            // Example: FBDIV 40 on a 25.0 MHz source gives a vco of 1000.0; CLKOUTDIV 2 gives
            // 500.0, and a divisor of 4 then shows "125.0".
            float vco = (float)mult * parent.getReferenceFrequency(refSource.getCurrentValue());
            float interval = vco;
            // Only 1, 2, 4 and 8 divide the value; any other CLKOUTDIV, including 0, leaves the
            // VCO value unchanged.
            switch (dsel) {
            case 1:
                interval = vco;
                break;
            case 2:
                interval = vco / 2;
                break;
            case 4:
                interval = vco / 4;
                break;
            case 8:
                interval = vco / 8;
                break;
            default:
                interval = vco;
            }
            // When the divisor text fails this check, the label keeps its previous text. A divisor
            // of 0 leads to float division, so the label shows "Infinity" rather than throwing.
            if (Strings.isLegalObjectName(divisor.getCurrentValue())) {
                int div = Integer.parseInt(divisor.getCurrentValue());
                float finalInterval = interval / div;
                valueLabel.setText(Float.toString(finalInterval));

            }
            valueLabel.setEnabled(false);
        } catch (NumberFormatException e) {
            // just fail
        }
    }
}
