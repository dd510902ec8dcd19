/*
 * Action listener that sets the owning probe table panel's trigger condition to AND;
 * OrFilterListener is its counterpart.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AndFilterListener implements ActionListener {
	final DebugProbeTablePanel owner;
	AndFilterListener(DebugProbeTablePanel owner) { this.owner = owner; }

	@Override
	public void actionPerformed(ActionEvent event) {
		owner.setTriggerCondition ("AND");
	}
}
