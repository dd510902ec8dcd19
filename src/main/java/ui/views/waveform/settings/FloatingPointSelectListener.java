/*
 * On each click of the Floating point button, calls updateRealType(false) so the Fixed point
 * button and both panels follow its selection.
 */
package ui.views.waveform.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FloatingPointSelectListener implements ActionListener {

    final RealSettingsDialog dialog;

    FloatingPointSelectListener(RealSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.dialog.updateRealType(false);
    }
}
