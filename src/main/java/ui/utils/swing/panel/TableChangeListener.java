package ui.utils.swing.panel;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Simple table change listener
 */
class TableChangeListener implements TableModelListener {

	final AbstractTablePanel panel;

	/**
	 * Constructor.
	 */
	TableChangeListener(AbstractTablePanel panel) {
		this.panel = panel;
	}

	/**
	 * Shows the overlay when the table is empty.
	 */
	@Override
	public void tableChanged(TableModelEvent event) {
		// Runs on every model change, so it also catches inserts and removals.
		panel.getOverlayPane().setOverlayVisible(panel.getElementCount() == 0);
	}

}
