/*
 * Runs after the primitive-pins row changes: clears hidden instances, stores the new flag and
 * reapplies pin folding with both autohide flags; unlike the hierarchy-pins updater, it does not
 * zoom to fit.
 */
package ui.views.schematic;

import ui.utils.collection.couples.Triplet;

class PrimitivePinsUpdater implements Runnable {
	
	final int index;
	
	final OptionsTableModel model;
	
	PrimitivePinsUpdater (OptionsTableModel model, int index) {
		this.model = model;
		this.index = index;
	}

	@Override
	public void run() {
		model.owner.projectTab.schematic.clearHiddenInstances();
		model.owner.autohidePrimitivePins = (Boolean)((Triplet)model.triplets.get (index)).getObj3();
		model.owner.projectTab.schematic.updateFolding(model.owner.autohideHierarchyPins, model.owner.autohidePrimitivePins);
	}

}
