/*
 * Button listener that asks the owning probe table panel to set its trigger condition to NAND
 * whenever the bound control fires.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NandCompareListener implements ActionListener {
    final DebugProbeTablePanel owner;

    NandCompareListener(final DebugProbeTablePanel panel) {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setTriggerCondition("NAND");
    }
}
