/*
 * On each click of the horizontal line check box, enables the analog dialog's Y value field when
 * the box is ticked and disables it otherwise.
 */
package ui.views.waveform.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HorizontalLineToggleListener implements ActionListener {

    final AnalogSettingsDialog dialog;

    HorizontalLineToggleListener(AnalogSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.dialog.horizontalLineValueField.setEnabled(this.dialog.horizontalLineCheckBox.isSelected());
    }

}
