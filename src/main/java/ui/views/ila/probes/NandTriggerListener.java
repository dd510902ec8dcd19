/*
 * Button listener that asks the owning probe table panel to set its capture condition to NAND
 * whenever the bound control fires.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NandTriggerListener implements ActionListener {
    final DebugProbeTablePanel owner;

    NandTriggerListener(final DebugProbeTablePanel panel) {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setCaptureCondition("NAND");
    }
}
