/*
 * Hides or shows the owner panel's unused columns whenever the hide-unused button fires this
 * action.
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toggle action of the tree table panel that hides or shows the unused columns to match the
 * button's selected state.
 */
class ToggleOptionAction extends AbstractAction {
	final AbstractDesignAnalysisPanel2 owner;

	ToggleOptionAction(AbstractDesignAnalysisPanel2 panel) {
		this.owner = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The button's selected state is read rather than flipped, so the columns always match
		// what the button shows.
		owner.setColumnsHidden(owner.hideUnusedButton.isSelected());
	}
}
