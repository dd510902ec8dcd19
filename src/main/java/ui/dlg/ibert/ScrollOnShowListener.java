/*
 * Each time the bit table gains an ancestor in the component hierarchy, scrolls the selected
 * column's cell into view; it is installed only when the table exists, and moved or removed events
 * do nothing.
 */
package ui.dlg.ibert;

import java.awt.Rectangle;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ScrollOnShowListener implements AncestorListener {
	final ProbeValuePanel probePanel;

	ScrollOnShowListener(ProbeValuePanel probePanel) {
		this.probePanel = probePanel;
	}

	@Override
	public void ancestorAdded(AncestorEvent event) {
		Rectangle rec = probePanel.bitTable.getCellRect(0, probePanel.selectedColumn, true);
		probePanel.bitTable.scrollRectToVisible(rec);
	}

	@Override
	public void ancestorRemoved(AncestorEvent event) {
	}

	@Override
	public void ancestorMoved(AncestorEvent event) {
	}

}
