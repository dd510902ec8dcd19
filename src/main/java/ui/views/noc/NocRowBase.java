package ui.views.noc;

import ui.utils.jide.table.HTreeTableRow;

// base row of the QoS table
abstract class NocRowBase extends HTreeTableRow {
	/**
	 * Shared base of the QoS table rows, keeping the owning panel.
	 */
	NocRowBase (NocQosTablePanel panel) {
		super ();
		owner = panel;
	}

	final NocQosTablePanel owner;
}
