/*
 * Stores the result of floorplan.computeStats in the shared owner.constraintModel field. The null
 * check reads owner.pblock when the task runs, so a task started before the dialog cleared its
 * pblock leaves the model untouched.
 */
package ui.dlg.export2;

import ui.data.PBlockStats;

/**
 * Computes the statistics of the dialog's current pblock into its constraintModel, for
 * BlockListener to display; does nothing once the dialog has been cleared.
 */
class Parameter2 implements Runnable
{
	final PBlockStats stats;
	final PblockPropertiesDialog owner;

	Parameter2(PblockPropertiesDialog owner, PBlockStats stats)
	{
		this.owner = owner;
		this.stats = stats;
	}

	@Override
	public void run()
	{
		if( owner.pblock != null )
			owner.constraintModel = owner.floorplan.computeStats(owner.pblock, stats);
	}
}
