/*
 * Publishes the locals tree table's selection to the panel's shared selection once a selection
 * change settles, clearing it when no row resolves.
 */
package ui.views.simulation.scope;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class LocalsSelectionListener implements ListSelectionListener {
	final SimulationLocalsPanel owner;
	final LocalsTreeTable table;
	
	LocalsSelectionListener(LocalsTreeTable table, SimulationLocalsPanel owner) {
		this.table = table;
		this.owner = owner;
	}
	
    @Override
	public void valueChanged(ListSelectionEvent event) {
		// Events flagged as still adjusting are skipped, so a drag publishes only its final state.
		if (!event.getValueIsAdjusting()) {
			long exprId = 0;
			// JTable returns the first selected row, or -1 for none, so with several rows selected
			// only the first is published.
			int row = this.table.getSelectedRow();
			SimulationTreeRow treeRow = (SimulationTreeRow) table.getRowAt(row);
			if (treeRow != null) {
				exprId = treeRow.toSelectable().getID();
			}
			if (treeRow != null) {
				// The table is passed as the source of the selection change.
				table.owner.getSelection().select(treeRow.toSelectable(), table);
			} else {
				table.owner.getSelection().clearSelected(table);
			}
		}
	}
}
