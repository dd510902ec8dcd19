/*
 * Computes statistics for the owner's current Pblock and stores them in owner.statsData; it does
 * nothing when no Pblock is set.
 */
package ui.dlg.export2;

import ui.data.PBlockStats;

class LoadStatsTask implements Runnable
{
	final PBlockStats stats;
	final PblockStatsPanel  owner;

	LoadStatsTask(PblockStatsPanel owner, PBlockStats stats)
	{
		this.owner = owner;
		this.stats = stats;
	}

	@Override
	public void run()
	{
		if( owner.pblock != null )
			owner.statsData = owner.floorplan.computeStats(owner.pblock, stats);
	}
}
