/*
 * One calculated cell of the clock table: it keeps the parameters a frequency depends on and, in
 * recalculate, writes the result into its label. ClockPanel creates these rows and calls
 * recalculate when a model is added.
 */
package ui.data.coregen.configpages;

import ui.data.coregen.psconfig.ParamDescriptor;
import ui.utils.swing.label.HLabel;

class ClockRow {
    protected ParamDescriptor multiplier;
    protected HLabel valueLabel;
    protected ParamDescriptor auxField;
    protected ParamDescriptor auxField2;
    protected ParamDescriptor divSelect;
    protected ParamDescriptor refSource;
    final ClockPanel parent;

    public ClockRow(ClockPanel parent, ParamDescriptor multiplier,
            ParamDescriptor ptr1, ParamDescriptor ptr2,
            ParamDescriptor refClkSrc, ParamDescriptor clkOutSel,
            HLabel valueLabel) {
        this.parent = parent;
        this.multiplier = multiplier;
        this.auxField = ptr1;
        this.auxField2 = ptr2;
        this.divSelect = clkOutSel;
        this.valueLabel = valueLabel;
        this.refSource = refClkSrc;
    }

    /**
     * The label text is FBDIV times the reference frequency of the selected source. Example: FBDIV
     * "40" with a 25.0 MHz source shows "1000.0". A non-numeric FBDIV throws
     * NumberFormatException, which is caught, so the label keeps its previous text.
     */
    public void recalculate() {
        try {
            int mult = Integer.parseInt(multiplier.getCurrentValue());
            float refClock = parent.getReferenceFrequency(refSource.getCurrentValue());
            int dsel = 0;
            if (divSelect != null) {
                dsel = Integer.parseInt(divSelect.getCurrentValue());
            }
            float finalClock = (float) mult * refClock;
            valueLabel.setText(Float.toString(finalClock));
            valueLabel.setEnabled(false);
        } catch (NumberFormatException e) {
            // just fail
        }
    }
}
