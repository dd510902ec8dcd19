/*
 * Writes the panel's table back to its parameter on every change to the table model, including row
 * insertions, removals and moves.
 */
package ui.data.coregen.axinoc.connect;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class NocTableModelListener implements TableModelListener {
	final NocParamPanel panel;

	NocTableModelListener(NocParamPanel panel) {
		this.panel = panel;
	}

	public void tableChanged(TableModelEvent event) {
		this.panel.syncParamValue();
	}
}
