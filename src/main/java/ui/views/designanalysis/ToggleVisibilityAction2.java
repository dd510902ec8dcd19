/*
 * Shows or hides the owner panel's notes panel when the notes button fires this action.
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows the tree table panel's notes panel when the notes toggle button is selected and hides it
 * otherwise.
 */
class ToggleVisibilityAction2 extends AbstractAction {
	final AbstractDesignAnalysisPanel2 owner;

	ToggleVisibilityAction2(AbstractDesignAnalysisPanel2 panel) {
		this.owner = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Visibility follows the button's current selected state rather than toggling, so repeated
		// events cannot drift out of step.
		owner.notesPanel.setVisible(owner.showNotesButton.isSelected());
	}
}
