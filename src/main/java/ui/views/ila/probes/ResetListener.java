/*
 * Action listener that opens the owning panel's add-probes dialog; it changes no table state
 * itself.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {
	final DebugProbeTablePanel owner;
	ResetListener(DebugProbeTablePanel owner) { this.owner = owner; }

	@Override
	public void actionPerformed (ActionEvent event)
	{
		owner.showAddProbesDialog ();
	}
}
