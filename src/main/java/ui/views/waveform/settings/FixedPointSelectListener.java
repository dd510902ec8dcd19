/*
 * On each click of the Fixed point button, calls updateRealType(true) so the Floating point button
 * and both panels follow its selection.
 */
package ui.views.waveform.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FixedPointSelectListener implements ActionListener {

    final RealSettingsDialog dialog;

    FixedPointSelectListener(RealSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.dialog.updateRealType(true);
    }

}
