/*
 * Applies the General tab whenever the probe type combo fires, unless
 * DebugPortPanel.updatingFields shows the fields are being repopulated.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProbeTypeListener implements ActionListener {
    final DebugPortPanel panel;

    ProbeTypeListener(DebugPortPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!panel.updatingFields) {
            panel.onPanelApply(panel.TAB_GENERAL);
        }
    }
}
