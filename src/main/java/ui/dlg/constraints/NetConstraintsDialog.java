/*
 * Edits the static probability and toggle rate of all selected rows in the controller's table at
 * once. On OK, the selected rows are checked and the two fields are range-checked and
 * cross-checked by the model. Each filled field is then applied to every selected
 * SwitchingActivityConstraint, and the model is refreshed once. An error message keeps the dialog
 * open.
 */
package ui.dlg.constraints;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.timing.sdc.SwitchingActivityConstraint;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

@SuppressWarnings("serial")
class NetConstraintsDialog extends AbstractInfoDialog {

	private ResourceTextField staticProbabilityField;
	private ResourceTextField toggleRateField;
	final ConstraintTablePanel controller;

	public NetConstraintsDialog(ConstraintTablePanel tablePanel) {
		super(tablePanel, "Net Constraints");
		controller = tablePanel;
		// The preferred width is scaled for the display.
		setPreferredWidth(SwingUtils.scaleSize(300.0F));
		init();
	}

	@Override
	protected String getInfoText() {
		return "Specify the 'static probability' and 'toggle rate' values.";
	}

	@Override
	protected HResource getInfoResource() {
		return PaResourceKeys.NetConstrTablePanel_SPECIFY_STATIC_PROBABILITY;
	}

	@Override
	protected Component createActionContent() {
		GridPanel panel = new GridPanel();
		int row = 0;
		// The two fields sit in consecutive grid rows 0 and 1; the bracketed texts show the
		// accepted ranges.
		staticProbabilityField = panel.createNumberFieldWithUnit(0, row++, "Static Probability:",
				"", "", "[0.0 - 1.0]", PaResourceKeys.NetConstrTablePanel_STATIC_PROBABILITY);
		toggleRateField = panel.createNumberFieldWithUnit(0, row++, "Toggle Rate:", "", "",
				"[0 - 100]", PaResourceKeys.NetConstrTablePanel_TOGGLE_RATE);
		return panel;
	}

	@Override
	public boolean checkBackgroundProgressBar() {
		return false;
	}

	@Override
	public void onOK() {
		// This runs before validation, so the selected rows are checked even when OK is then
		// rejected.
		controller.applyCheckStateToSelectedRows(true);
		String message = validateInputs();
		if (!message.isEmpty()) {
			MessageDialogs.showMessage(this, message, "Nets", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// View rows are converted to model rows and the constraints collected first; the updates
		// are applied afterwards.
		int[] selRows = controller.table.getSelectedRows();
		if (selRows != null && selRows.length > 0) {
			NetConstraintTableModel tm = (NetConstraintTableModel) controller.getActualTableModel();
			ArrayList<SwitchingActivityConstraint> constraints = new ArrayList<SwitchingActivityConstraint>();
			for (int row : selRows) { // row is view index
				int correspondingRow = controller.table.getActualRowAt(row); // the actual index in the table model
				constraints.add((SwitchingActivityConstraint) tm.getConstraintAt(correspondingRow));
			}
			for (SwitchingActivityConstraint constraint : constraints) {
				// An empty field leaves that value unchanged on every selected constraint.
				if (!staticProbabilityField.isEmpty()) {
					constraint.updateDensity(staticProbabilityField.getFloatValue(), true);
				}
				if (!toggleRateField.isEmpty())
					constraint.updateDuty(toggleRateField.getFloatValue(), true);
			}
			// A single data-changed event refreshes the table after all rows are updated.
			tm.fireTableDataChanged();
		}
		// Reached only when validation returned an empty message.
		super.onOK();
	}

	/**
	 * Returns an empty string when both fields are empty or no row is selected; otherwise it
	 * returns the first problem found.
	 */
	private String validateInputs() {
		String message = "";
		if (!staticProbabilityField.isEmpty() || !toggleRateField.isEmpty()) {
			int[] selRows = controller.table.getSelectedRows();
			if (selRows != null && selRows.length > 0) {
				NetConstraintTableModel tm = (NetConstraintTableModel) controller.getActualTableModel();
				Float sp = staticProbabilityField.getFloatValue();
				Float tr = toggleRateField.getFloatValue();
				// Bounds are inclusive: 0 and 1 pass. A static probability of 1.2 gives the first
				// message; 0.5 with a toggle rate of 150 gives the second.
				if (sp < 0 || sp > 1) {
					message = "Static probability should be greater than '0' and less than '1'";
				} else if (tr < 0 || tr > 100) {
					message = "Toggle rate should be greater than '0' and less than '100'";
				} else {
					// When both ranges pass, the model's checkProbabilities decides, and its
					// returned string becomes the message.
					message = tm.checkProbabilities(sp, tr);
				}
			}
		}
		return message;
	}
}
