/*
 * Runs a deferred rebuild of a diagram tree: it stops and drops the owner's timer, and if an
 * update is pending clears the flag, rebuilds the tree and tells the Swing model that the root's
 * structure changed.
 */
package ui.data.model;

class TreeUpdater implements Runnable
{
	final RsbDiagramTree owner;

	TreeUpdater(RsbDiagramTree design)
	{
		this.owner = design;
	}

	@Override
	public void run()
	{
		if(this.owner.updateTimer != null)
		{
			this.owner.updateTimer.stop();
			this.owner.updateTimer = null;
		}
		if(this.owner.updatePending)
		{
			this.owner.updatePending = false;
			/*  Turn suppression on before rebuilding, unless it is already active  */
			if(this.owner.suppressDepth == 0)
			this.owner.updateSuppression(true);
			this.owner.rebuildTree();
			this.owner.treeModel.nodeStructureChanged(this.owner.rootNode);
			// updateSuppression(false) runs in both branches above, after the model has been
			// notified.
			this.owner.updateSuppression(false);
		}
	}

}
