/*
 * Button action that makes the owning PblockStatsPanel reload.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener
{
	final PblockStatsPanel  owner;

	RefreshActionListener(PblockStatsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.reload();
	}
}
