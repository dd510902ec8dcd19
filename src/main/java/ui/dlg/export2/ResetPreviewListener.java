/*
 * Runs owner.syncControls on every action, then recomputes the statistics under a wait cursor
 * unless the owner is in the middle of a programmatic update.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.SwingUtils;

class ResetPreviewListener implements ActionListener
{
	final PblockStatsPanel  owner;

	ResetPreviewListener(PblockStatsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.syncControls();
		// The updating guard prevents a refresh while the owner is setting controls itself.
		if( !owner.updating )
		{
			// The cursor is set and restored in the same event, unlike CheckBoxActionListener,
			// which defers the refresh.
			owner.pblockCombo.setCursor(SwingUtils.WAIT_CURSOR);
			owner.refreshStats();
			owner.pblockCombo.setCursor(SwingUtils.DEFAULT_CURSOR);
		}
	}
}
