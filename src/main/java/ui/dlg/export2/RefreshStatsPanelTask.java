/*
 * Rebuilds the owner's statistics panel from owner.statsData. It does this only if the owner still
 * shows the block the task was created for and data is present.
 */
package ui.dlg.export2;

import ui.data.PhyBlock;

class RefreshStatsPanelTask implements Runnable
{
	final PhyBlock block;
	final PblockStatsPanel  owner;

	RefreshStatsPanelTask(PblockStatsPanel owner, PhyBlock block)
	{
		this.owner = owner;
		this.block = block;
	}

	@Override
	public void run()
	{
		// Skips results computed for a block that is no longer the owner's current Pblock.
		if( block.equals(owner.pblock) )
		{
			if( owner.statsData != null )
			{
				// The panel is emptied before being repopulated, and revalidate and repaint make
				// Swing lay out and draw the new children.
				owner.statsPanel.removeAll();
				owner.populateStats(owner.statsData);
				owner.statsPanel.revalidate();
				owner.statsPanel.repaint();
			}
		}
	}
}
