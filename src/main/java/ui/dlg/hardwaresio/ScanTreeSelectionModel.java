package ui.dlg.hardwaresio;

import com.jidesoft.tree.FilterableCheckBoxTreeSelectionModel;

import javax.swing.tree.TreeModel;

/**
 * Keeps the check box selection while the owning tree swaps its model during filtering.
 */
class ScanTreeSelectionModel extends FilterableCheckBoxTreeSelectionModel {

	final ScanTree owner;

	ScanTreeSelectionModel(ScanTree owner, TreeModel model) {
		super(model);
		this.owner = owner;
	}

    @Override
	public void clearSelection() {
		// While the model swap is running, clears are dropped, so checked scans survive the
		// change. The base constructor clears before owner is set, when nothing is filtering.
		if (owner == null || !owner.filtering)
			super.clearSelection();
	}
}
