/*
 * Whenever the Fixed range button's model state changes, enables the Min/Max panel when Fixed is
 * selected and disables it otherwise.
 */
package ui.views.waveform.settings;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class YRangeFixedListener implements ChangeListener {

    final AnalogSettingsDialog dialog;

    YRangeFixedListener(AnalogSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        this.dialog.yRangePanel.setEnabled(this.dialog.fixedRangeButton.isSelected());
    }

}
