package ui.dlg.powersettings;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.data.power.PowerParameter;
import ui.data.power.PowerSource;
import ui.utils.jide.NumberFormatter;
import ui.utils.swing.spinner.FloatSpinner;

/**
 * Listener invoked when a spinner changes.
 * Compares the spinner to the threshold value, and if it has changed,
 * sets that spinner to the user level.
 */
class SpinnerChangeListener implements ChangeListener {


    /**
     * Value the spinner is compared against to decide whether the user changed it.
     */
    final float threshold;

    final FloatSpinner spinner;

    final int sourceLevel;

    final PowerSettingsDialog dialog;

    // === Methods ===
    SpinnerChangeListener(final PowerSettingsDialog dialog, float threshold, FloatSpinner spinner, int sourceLevel) {
        this.dialog = dialog;
        this.threshold = threshold;
        this.spinner = spinner;
        this.sourceLevel = sourceLevel;

    }

    public void stateChanged(ChangeEvent evt) {
        if (this.dialog.isSpinnerChanged(this.threshold, this.spinner)) {
            // Set to user level.
            this.dialog.setComponentColor(this.spinner, PowerSource.USER.getID());
            // Round the value through the number formatter
            float f = this.spinner.getFloatValue();
            // Float.toString gives the short decimal form, so 0.1f becomes 0.1 rather than the
            // full binary expansion of the float.
            BigDecimal bd = new BigDecimal(Float.toString(f));
            NumberFormat nf = new NumberFormatter();
            nf.setRoundingMode(RoundingMode.HALF_UP);
            // The formatted text is parsed back, so the stored value keeps only the digits the
            // formatter writes, rounded half up.
            float val = Float.parseFloat(nf.format(bd));
            this.spinner.setValue(Float.valueOf(val));

        } else {
            // Set to original level
            this.dialog.setComponentColor(this.spinner,sourceLevel);
        }

        // A junction temperature change also refreshes the ambient controls.
        if (this.spinner == this.dialog.envSpinners[PowerParameter.JUNCTION_TEMP.getID()])
            this.dialog.updateAmbientEnabled(true);
    }

}
