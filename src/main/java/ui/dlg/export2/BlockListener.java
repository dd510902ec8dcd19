/*
 * A Runnable that reads the owner's fields when it runs, not when it is created. A task queued for
 * a pblock the user has since left therefore does nothing.
 */
package ui.dlg.export2;

import ui.data.PhyBlock;

/**
 * Rebuilds the statistics tab from the dialog's constraintModel, only if the dialog still shows
 * the pblock this task was created for.
 */
class BlockListener implements Runnable
{
	final PhyBlock block;
	final PblockPropertiesDialog owner;

	BlockListener(PblockPropertiesDialog owner, PhyBlock block)
	{
		this.owner = owner;
		this.block = block;
	}

	@Override
	public void run()
	{
		// equals is called on block, so block must be non-null; owner.pblock may be null and then
		// simply fails the test.
		if( block.equals(owner.pblock) && owner.constraintModel != null )
		{
			// Clearing first leaves the panel holding only what refreshStatistics builds;
			// revalidate and repaint make Swing lay out and draw the new content.
			owner.statisticsPanel.removeAll();
			owner.refreshStatistics(owner.constraintModel);
			owner.statisticsPanel.revalidate();
			owner.statisticsPanel.repaint();
		}
	}
}
