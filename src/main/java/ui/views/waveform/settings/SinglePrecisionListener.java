/*
 * On each click of Single precision, sets the exponent width spinner to 8 and the fraction width
 * spinner to 24.
 */
package ui.views.waveform.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SinglePrecisionListener implements ActionListener {

    final RealSettingsDialog dialog;

    SinglePrecisionListener(RealSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.dialog.exponentWidthSpinner.setValue(8);
        this.dialog.fractionWidthSpinner.setValue(24);
    }
}
