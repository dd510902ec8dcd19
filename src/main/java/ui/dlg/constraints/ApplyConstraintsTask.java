/*
 * Background task that copies the four delay values typed into the edit dialog onto each port
 * constraint selected in its parent dialog. runTask wraps the updates in the parent's showPreview
 * and hidePreview calls. endTask repaints the parent table only when at least one setter reported
 * a change.
 */
package ui.dlg.constraints;

import java.util.Iterator;

import ui.data.timing.io.constraint.PortConstraint;
import ui.frmwork.Task;

class ApplyConstraintsTask implements Task {

	final EditCombinationalConstraintsDialog owner;

	/**
	 * Turns true once any setter returns true, and a later false result cannot reset it, so one
	 * changed value on one constraint is enough to trigger the repaint.
	 */
	boolean changed;

	ApplyConstraintsTask(EditCombinationalConstraintsDialog owner) {
		this.owner = owner;
		changed = false;
	}

	@Override
	public String getTaskTitle() {
		return "Update Combinational Constraints"; //$NON-NLS-1$
	}

	@Override
	public String getTaskInitialMessage() {
		return "Updating combinational constraints..."; //$NON-NLS-1$
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		CombinationalConstraintsDialog clockPanel = owner.parentDialog;
		clockPanel.showPreview();
		final Iterator it = clockPanel.getSelectedConstraints(false).iterator();

		while (it.hasNext()) {
			PortConstraint constraint = (PortConstraint)it.next();

			boolean result = constraint.setMinValue(owner.m_inputMinField.getText());
			if (!changed)
				changed = result;
			result = constraint.setMaxValue(owner.m_inputMaxField.getText());
			if (!changed)
				changed = result;
			result = constraint.setMinPortValue(owner.m_outputMinField.getText());
			if (!changed)
				changed = result;
			result = constraint.setMaxPortValue(owner.m_outputMaxField.getText());
			if (!changed)
				changed = result;
		}

		clockPanel.hidePreview();
	}

	@Override
	public void endTask(int status) {
		if (changed) {
			owner.parentDialog.table.repaint();
		}
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}

}
