package ui.utils.swing.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Remove action
 */
class DeleteAction extends AbstractAction {
	final AbstractTablePanel panel;

	/**
	 * Constructor
	 */
	DeleteAction(AbstractTablePanel panel) {
		// Holds the panel whose selected rows this action removes.
		this.panel = panel;
	}

	/**
	 * Removes the selected elements and updates the buttons.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Removal runs before the button refresh so the buttons reflect the remaining rows.
		panel.removeSelectedElements();
		panel.updateButtons();
	}
}
