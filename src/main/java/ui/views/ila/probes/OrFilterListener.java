/*
 * Action listener that switches the owning probe table panel's trigger condition to OR.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OrFilterListener implements ActionListener {
	final DebugProbeTablePanel owner;
	OrFilterListener(DebugProbeTablePanel owner) { this.owner = owner; }

	@Override
	public void actionPerformed(ActionEvent event) {
		owner.setTriggerCondition ("OR");
	}
}
