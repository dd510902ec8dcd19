/*
 * Runs after the Bundle cells row changes: copies that row's Boolean into the owner's flag and
 * regenerates the schematic, passing the negated flag.
 */
package ui.views.schematic;

import ui.utils.collection.couples.Triplet;

class BundleCellsUpdater implements Runnable {
	
	final int index;
	
	final OptionsTableModel model;
	
	BundleCellsUpdater (OptionsTableModel model, int index) {
		this.model = model;
		this.index = index;
	}

	@Override
	public void run() {
		model.owner.bundleCells = (Boolean)((Triplet)model.triplets.get (index)).getObj3();
		model.owner.projectTab.schematic.regenerateAll(!model.owner.bundleCells);
	}

}
