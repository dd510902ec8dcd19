/*
 * Toggle action that hides or shows the owning panel's unused columns to match the hide-unused
 * button's selection.
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideUnusedAction extends AbstractAction {

	final AbstractDesignAnalysisPanel owner;

	HideUnusedAction(AbstractDesignAnalysisPanel panel) {
		this.owner = panel;

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// The toggle button has already changed state when this runs, so selected means hide.
		if (owner.hideUnusedButton.isSelected()) {
			owner.setColumnsHidden(true);
		} else {
			owner.setColumnsHidden(false);
		}
	}
}
