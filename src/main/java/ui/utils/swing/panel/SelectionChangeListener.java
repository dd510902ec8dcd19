package ui.utils.swing.panel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Simple seletion change listener
 */
class SelectionChangeListener implements ListSelectionListener {
	final AbstractTablePanel panel;

	/**
	 * Constructor.
	 */
	SelectionChangeListener(AbstractTablePanel panel) {
		// Holds the panel so each selection change can refresh its buttons.
		this.panel = panel;
	}

	/**
	 * Updates the buttons of the panel.
	 */
	@Override
	public void valueChanged(ListSelectionEvent event) {
		// Keeps button enablement in step with the current selection.
		panel.updateButtons();
	}
}
