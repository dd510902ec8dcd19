/*
 * Runs after the hierarchy-pins row changes: clears hidden instances, stores the new flag,
 * reapplies pin folding and then zooms to fit.
 */
package ui.views.schematic;

import ui.utils.collection.couples.Triplet;

class HierarchyPinsUpdater implements Runnable {
	
	final int index;
	
	final OptionsTableModel model;
	
	HierarchyPinsUpdater (OptionsTableModel model, int index) {
		this.model = model;
		this.index = index;
	}

	@Override
	public void run() {
		model.owner.projectTab.schematic.clearHiddenInstances();
		model.owner.autohideHierarchyPins = (Boolean)((Triplet)model.triplets.get (index)).getObj3();
		// Both flags are passed, so the primitive-pin setting stays as it is.
		model.owner.projectTab.schematic.updateFolding(model.owner.autohideHierarchyPins, model.owner.autohidePrimitivePins);
		model.owner.projectTab.zoomFit();
	}

}
