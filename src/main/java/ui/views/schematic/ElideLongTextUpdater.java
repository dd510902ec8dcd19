/*
 * Runs after the Elide long text row changes: stores that row's Boolean in the static flag, which
 * all panels share, and fires a tag-change event.
 */
package ui.views.schematic;

import ui.utils.collection.couples.Triplet;

class ElideLongTextUpdater implements Runnable {
	
	final int index;
	
	final OptionsTableModel model;
	
	ElideLongTextUpdater (OptionsTableModel model, int index) {
		this.model = model;
		this.index = index;
	}

	@Override
	public void run() {
		SchematicOptionsPanel.elideLongText = (Boolean)((Triplet)model.triplets.get (index)).getObj3();
		model.owner.schematicData.fireTagsChanged();
	}

}
