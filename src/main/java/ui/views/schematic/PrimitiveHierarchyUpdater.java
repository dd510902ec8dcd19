/*
 * Runs after the Show hierarchy for primitives row changes: stores that row's Boolean in the owner
 * and regenerates the schematic with undo, passing the negated flag.
 */
package ui.views.schematic;

import ui.utils.collection.couples.Triplet;

class PrimitiveHierarchyUpdater implements Runnable {
	
	final int index;
	
	final OptionsTableModel model;
	
	PrimitiveHierarchyUpdater (OptionsTableModel model, int index) {
		this.model = model;
		this.index = index;
	}

	@Override
	public void run() {
		model.owner.showPrimitiveHierarchy = (Boolean)((Triplet)model.triplets.get (index)).getObj3();
		model.owner.projectTab.schematic.regenerateWithUndo(!model.owner.showPrimitiveHierarchy);
	}

}
