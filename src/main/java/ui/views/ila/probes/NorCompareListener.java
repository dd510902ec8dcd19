/*
 * Button listener that asks the owning probe table panel to set its trigger condition to NOR
 * whenever the bound control fires.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NorCompareListener implements ActionListener {
    final DebugProbeTablePanel owner;

    NorCompareListener(final DebugProbeTablePanel panel) {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setTriggerCondition("NOR");
    }
}
