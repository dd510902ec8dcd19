/*
 * Forwards mouse presses on a LinkButton to its parent ExtendedTable. Presses from any other
 * source, or from a button whose direct parent is not an ExtendedTable, are ignored.
 */
package ui.views.report;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.jide.table.ExtendedTable;

class LinkButtonMouseAdapter extends MouseAdapter {
	final ReportTablePanel reportPanel;
	final LinkButton button;

	LinkButtonMouseAdapter(LinkButton button, ReportTablePanel reportPanel) {
		super();
		this.button = button;
		this.reportPanel = reportPanel;
	}

	public void mousePressed(MouseEvent e) {

		Object eventSrc = e.getSource();
		if (!(eventSrc instanceof LinkButton)) {
			return;
		}

		LinkButton srcButton = (LinkButton) eventSrc;
		if (!(srcButton.getParent() instanceof ExtendedTable)) {
			return;
		}

		ExtendedTable table = (ExtendedTable) srcButton.getParent();
		// The event is converted from button coordinates into table coordinates before the table
		// handles it.
		table.processMousePressed(SwingUtilities.convertMouseEvent(srcButton, e, table));
	}
}
