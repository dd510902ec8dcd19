/*
 * Runs after the Split into multiple pages row changes: stores that row's Boolean in the owner and
 * passes it to the schematic's setSheetSize.
 */
package ui.views.schematic;

import ui.utils.collection.couples.Triplet;

class SplitPagesUpdater implements Runnable {
	
	final int index;
	
	final OptionsTableModel model;
	
	SplitPagesUpdater (OptionsTableModel model, int index) {
		this.model = model;
		this.index = index;
	}

	@Override
	public void run() {
		model.owner.splitPages = (Boolean)((Triplet)model.triplets.get (index)).getObj3();
		model.owner.projectTab.schematic.setSheetSize(model.owner.splitPages);
	}

}
