/*
 * Runs after the Bundle nets row changes: copies that row's Boolean into the owner's flag and
 * fires a tag-change event on the owner's tag manager.
 */
package ui.views.schematic;

import ui.utils.collection.couples.Triplet;

class BundleNetsUpdater implements Runnable {
	
	final int index;
	
	final OptionsTableModel model;
	
	BundleNetsUpdater (OptionsTableModel model, int index) {
		this.model = model;
		this.index = index;
	}

	@Override
	public void run() {
		model.owner.bundleNets = (Boolean)((Triplet)model.triplets.get (index)).getObj3();
		model.owner.schematicData.fireTagsChanged();
	}

}
