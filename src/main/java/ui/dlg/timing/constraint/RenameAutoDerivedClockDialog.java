/*
 * Dialog for renaming an auto-derived clock, with Apply, OK and Cancel. Apply runs the base apply,
 * then resetQueue validates the panel's command in a background task shown by a TaskDialog. When
 * the queue is finished, taskEnded either executes the command through sendQueue in apply mode or
 * defers to the base class, and then refreshes the name and buttons. Apply and OK are enabled only
 * while the rename table has rows, a row is selected and the clock name is not empty.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ActionEvent;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.DialogOption;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.validation.ValidateXdcCommandTask;

public class RenameAutoDerivedClockDialog extends PanelContext {

	private final CommandQueue commandQueue = new CommandQueue();

	public RenameAutoDerivedClockDialog(ViewContext context) {
		super(
				context,
				SdcCommand.RENAME_AUTO_DERIVED_CLOCK, 
				DialogOption.APPLY_OK_CANCEL_OPTION);
		setPreferredWidth(SwingUtils.scaleSize(700.0F));
	}
	
	@Override
	public void showDialog(int x, int y) {
		// The clock name and button states are refreshed first, so the dialog opens matching the
		// current selection.
		initTable();
		super.showDialog(x, y);
	}

	@Override
	protected void onApply() {
		super.onApply();
		resetQueue();
	}
	
	@Override
	public void actionPerformed(ActionEvent ex) {
		super.actionPerformed(ex);
		// For the apply button disable it after a click
		if (ex.getActionCommand().equals("apply")) {
			getApplyButton().setEnabled(false);
		}
	}
	
	@Override
	public void onOK() {
		// Clearing the apply flag first means that a validation task ending afterwards makes
		// taskEnded take the base-class branch instead of sendQueue.
		setOK(false);
		setApply(false);
		
		super.onOK();
	}

	/**
	 * Starts validating the panel's current rename command as the only queued one.
	 */
	private void resetQueue() {
		commandQueue.clear();
		// With no panel there is no command to validate, so the queue stays empty.
		if (constraintPanel == null) {
			return;
		}
		commandTask = new ValidateXdcCommandTask(constraintPanel.getCommand(), "", mainView.getFloorplan(), true, false);
		commandQueue.add(commandTask);
		commandTask.addTaskListener(this);
		TaskDialog waitingDialog = new TaskDialog(this, commandTask);
		waitingDialog.startLongTask();
	}

	/**
	 * Sends the validated rename command to the SDC editor; the dialog stays open.
	 */
	private void sendQueue() {
		if (commandTask != null && commandTask.isCommandValid()) {
			executeCommand();
		}
		commandTask = null;
	}

	protected void initTable() {
		
		// Refresh the clock name before the dialog opens
		if (constraintPanel instanceof GeneratedClockRenameDialog)
			((GeneratedClockRenameDialog)constraintPanel).updateClockName();
		updateButtons();
	}
	
	public void update() {
		if (constraintPanel != null) {
			if (constraintPanel.getEditor() != null)
				updateButtons();
		}
	}

	private void updateButtons() {
		// The empty-table test comes first, so the selection and clock-name checks run only when
		// the table has rows.
		if(((ClockRenameCreationPanel)constraintPanel.getEditor()).getTableSize()==0)
		{
			getApplyButton().setEnabled(false);
			getOkButton().setEnabled(false);
		}
		else if (!((ClockRenameCreationPanel)constraintPanel.getEditor()).isSelectionEmpty() &&
				!(((GeneratedClockRenameDialog)constraintPanel).getClockName().isEmpty())) {
			getApplyButton().setEnabled(true);
			getOkButton().setEnabled(true);
		} else {
			getApplyButton().setEnabled(false);
			getOkButton().setEnabled(false);
		}

	}
	
	@Override
	protected AbstractEditPanel createConstraintPanel() {
		return new GeneratedClockRenameDialog(mainView, this, false);
	}

	@Override
	public void taskEnded(int status) {
		if (commandQueue.isFinished()) {
			if (isApply()) {
				// Send the queue again.
				sendQueue();
			} else {
				super.taskEnded(status);
			}
			initTable();
		}
	}
}
