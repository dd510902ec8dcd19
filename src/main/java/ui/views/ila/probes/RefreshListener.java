/*
 * Removes the selected entries from the probe table, then updates the toolbar so its state
 * reflects the shortened table.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
	final DebugProbeTablePanel owner;
	RefreshListener(DebugProbeTablePanel owner) { this.owner = owner; }

	@Override
	public void actionPerformed (ActionEvent event)
	{
		owner.removeSelectedEntries ();
		owner.updateToolbar ();
	}
	
}
