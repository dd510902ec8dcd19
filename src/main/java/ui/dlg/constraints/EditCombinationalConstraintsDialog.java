/*
 * Form dialog that edits input min, input max, output min and output max for the port constraints
 * selected in a CombinationalConstraintsDialog. When the form is built, the fields are prefilled
 * from the selection. On OK, validateInputs checks them, and the values are then written back by
 * an ApplyConstraintsTask run in a TaskDialog with cancelling disabled. The task reads the four
 * fields and parentDialog directly from this dialog.
 */
package ui.dlg.constraints;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.timing.io.constraint.PortConstraint;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

class EditCombinationalConstraintsDialog extends AbstractInfoDialog {

	ResourceTextField m_inputMinField;
	ResourceTextField m_inputMaxField;
	ResourceTextField m_outputMinField;
	ResourceTextField m_outputMaxField;
	/**
	 * Supplies the selected constraints, the window that owns message boxes, and the table
	 * repainted after an update.
	 */
	final CombinationalConstraintsDialog parentDialog;

	EditCombinationalConstraintsDialog(CombinationalConstraintsDialog owner) {
		super(owner.dialog, "Combinational Constraints");
		parentDialog = owner;
		setPreferredWidth(SwingUtils.scaleSize(350.0F));
		init();
	}

	@Override
	protected String getInfoText() {
		return "Specify the 'input min', 'input max', 'output min' and 'output max' values.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.CombinationalConstraintsTablePanel_SPECIFY_INPUT_MIN_INPUT_MAX;
	}

	@Override
	protected Component createActionContent() {
		GridPanel form = new GridPanel();

		ArrayList constraints = parentDialog.getSelectedConstraints(false);

		String iMin = ""; //$NON-NLS-1$
		String iMax = ""; //$NON-NLS-1$
		String oMin = ""; //$NON-NLS-1$
		String oMax = ""; //$NON-NLS-1$

		// With a single selected constraint, its values are shown as they are.
		if (constraints.size() == 1) {
			PortConstraint port = (PortConstraint)constraints.get(0);
			iMin = port.getMinValueAsString();
			iMax = port.getMaxValueAsString();
			oMin = port.getMinPortValueAsString();
			oMax = port.getMaxPortValueAsString();
		} else {

			// With several constraints, each field shows the value they all share, or stays blank.
			// Once a field is found to differ, its flag turns false and later items are not read
			// for it. An empty selection leaves all four fields blank.
			boolean sameIMin = true;
			boolean sameIMax = true;
			boolean sameOMin = true;
			boolean sameOMax = true;

			for (Iterator iterator = constraints.iterator(); iterator.hasNext();) {
				PortConstraint port = (PortConstraint)iterator.next();

				String itemIMin = ""; //$NON-NLS-1$
				String itemIMax = ""; //$NON-NLS-1$
				String itemOMin = ""; //$NON-NLS-1$
				String itemOMax = ""; //$NON-NLS-1$

				// A blank or null running value takes the item's value, so blanks before the first
				// real value are absorbed. For example, "", "2", "2" yields "2", while "1", "1",
				// "2" yields blank because the third value differs.
				if (sameIMin) {
					itemIMin = port.getMinValueAsString();
					if (iMin == null || iMin.isEmpty())
						iMin = itemIMin;
					if (itemIMin != null && iMin != null && !iMin.equals(itemIMin)) {
						sameIMin = false;
						iMin = ""; //$NON-NLS-1$
					}
				}

				if (sameIMax) {
					itemIMax = port.getMaxValueAsString();
					if (iMax == null || iMax.isEmpty())
						iMax = itemIMax;
					if (itemIMax != null && iMax != null && !iMax.equals(itemIMax)) {
						sameIMax = false;
						iMax = ""; //$NON-NLS-1$
					}
				}

				if (sameOMin) {
					itemOMin = port.getMinPortValueAsString();
					if (oMin == null || oMin.isEmpty())
						oMin = itemOMin;
					if (itemOMin != null && oMin != null && !oMin.equals(itemOMin)) {
						sameOMin = false;
						oMin = ""; //$NON-NLS-1$
					}
				}

				if (sameOMax) {
					itemOMax = port.getMaxPortValueAsString();
					if (oMax == null || oMax.isEmpty())
						oMax = itemOMax;
					if (itemOMax != null && oMax != null && !oMax.equals(itemOMax)) {
						sameOMax = false;
						oMax = ""; //$NON-NLS-1$
					}
				}
			}

		}

		int i = 0;
		// The static caption is reassigned just before each field is built, so each creation call
		// sees its own field's text.
		HResourceUtils.ms_tipUseCaption = "(Required) The minimum input delay relative to the virtual clock."; //$NON-NLS-1$
		m_inputMinField = form.createNumberFieldWithUnit(0, i++, "Input min:", iMin, "ns", "(required)", ResourceStrings.CombinationalConstraintsTablePanel_INPUT_MIN); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		HResourceUtils.ms_tipUseCaption = "(Required) The maximum input delay relative to the virtual clock."; //$NON-NLS-1$
		m_inputMaxField = form.createNumberFieldWithUnit(0, i++, "Input max:", iMax, "ns", "(required)", ResourceStrings.CombinationalConstraintsTablePanel_INPUT_MAX); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		HResourceUtils.ms_tipUseCaption = "(Required) The minimum output delay relative to the virtual clock."; //$NON-NLS-1$
		m_outputMinField = form.createNumberFieldWithUnit(0, i++, "Output min:", oMin, "ns", "(required)", ResourceStrings.CombinationalConstraintsTablePanel_OUTPUT_MIN); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		HResourceUtils.ms_tipUseCaption = "(Required) The maximum output delay relative to the virtual clock."; //$NON-NLS-1$
		// The last field takes row 3 without incrementing, completing rows 0 to 3.
		m_outputMaxField = form.createNumberFieldWithUnit(0, i, "Output max:", oMax, "ns", "(required)", ResourceStrings.CombinationalConstraintsTablePanel_OUTPUT_MAX); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// One listener instance is shared by all four fields.
		ConstraintKeyListener listener = new ConstraintKeyListener(this);

		m_inputMinField.addKeyListener(listener);
		m_inputMaxField.addKeyListener(listener);
		m_outputMinField.addKeyListener(listener);
		m_outputMaxField.addKeyListener(listener);

		return form;
	}

	@Override
	public boolean checkBackgroundProgressBar() {
		return false;
	}

	@Override
	public void onOK() {

		// The dialog stays open, with the message shown, when any check fails.
		if (!validateInputs())
			return;

		// The dialog is hidden before the task runs, and super.onOK is called only after the task
		// has been started.
		setVisible(false);

		applyConstraints();

		super.onOK();
	}

	/**
	 * The value -1 stands for a blank field, so blank fields skip every check. A given value must
	 * be above zero, and a max is compared with its min only when both are given. For example,
	 * input min 2 with input max 1 is rejected, while input max 1 with a blank min passes. The
	 * first failing check shows its message over the parent dialog and returns false.
	 */
	private boolean validateInputs() {

		float iMin = -1;
		float iMax = -1;
		float oMin = -1;
		float oMax = -1;

		if (!m_inputMinField.isEmpty()) {
			iMin = m_inputMinField.getFloatValue();
		}
		if (!m_inputMaxField.isEmpty()) {
			iMax = m_inputMaxField.getFloatValue();
		}
		if (!m_outputMinField.isEmpty()) {
			oMin = m_outputMinField.getFloatValue();
		}
		if (!m_outputMaxField.isEmpty()) {
			oMax = m_outputMaxField.getFloatValue();
		}

		if (iMin != -1 && iMin <= 0) {
			MessageDialogs.showTypedMessage(parentDialog.dialog,
				"Input min must be greater than zero.", //$NON-NLS-1$
				"Combinational Constraints", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (iMax != -1 && iMax <= 0) {
			MessageDialogs.showTypedMessage(parentDialog.dialog,
				"Input max must be greater than zero.", //$NON-NLS-1$
				"Combinational Constraints", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (iMax != -1 && iMin != -1 && iMax < iMin) {
			MessageDialogs.showTypedMessage(parentDialog.dialog,
				"Input max must be greater than or equal to input min.", //$NON-NLS-1$
				"Combinational Constraints", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (oMin != -1 && oMin <= 0) {
			MessageDialogs.showTypedMessage(parentDialog.dialog,
				"Output min must be greater than zero.", //$NON-NLS-1$
				"Combinational Constraints", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (oMax != -1 && oMax <= 0) {
			MessageDialogs.showTypedMessage(parentDialog.dialog,
				"Output max must be greater than zero.", //$NON-NLS-1$
				"Combinational Constraints", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (oMax != -1 && oMin != -1 && oMax < oMin) {
			MessageDialogs.showTypedMessage(parentDialog.dialog,
				"Output max must be greater than or equal to output min.", //$NON-NLS-1$
				"Combinational Constraints", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	private void applyConstraints() {
		ApplyConstraintsTask task = new ApplyConstraintsTask(this);
		TaskDialog taskDlg = new TaskDialog(parentDialog.dialog, task, false);
		// Cancel is disabled in the dialog, matching the task's canCancelTask returning false.
		taskDlg.disableCancel();
		taskDlg.startLongTask();
	}

	@Override
	public void showDialog() {
		// OK is re-enabled each time the dialog is shown.
		getOKButton().setEnabled(true);
		super.showDialog();
	}
}
