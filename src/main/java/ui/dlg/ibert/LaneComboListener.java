/*
 * On every selection, copies the combo's selected text into the wizard's primaryLanes or
 * secondaryLanes. The GTR command and the summary page later read those fields.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.combobox.HComboBox;

class LaneComboListener implements ActionListener {

	final IbertWizard wizard;

	private HComboBox combo;
	private boolean firstLane;

	public LaneComboListener(IbertWizard wizard, HComboBox combo, boolean firstLane) {
		super();
		this.wizard = wizard;
		this.combo = combo;
		this.firstLane = firstLane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (firstLane) // primary
			wizard.primaryLanes = combo.getSelectedValue();
		else // secondary
			wizard.secondaryLanes = combo.getSelectedValue();
	}

}
