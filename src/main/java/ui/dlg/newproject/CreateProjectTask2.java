/*
 * Creates the wizard's project as a progress task that cannot be cancelled: runTask builds the
 * project for the selected board and sets RTL design mode. Any CommandFailedException is kept in
 * taskError so that endTask can report it. On failure, endTask shows an error dialog and cancels
 * the owner dialog; on success it sets Verilog as the target language and brings the project to
 * the front.
 */
package ui.dlg.newproject;

import javax.swing.JOptionPane;

import ui.data.PAEnvUtils;
import ui.data.BoardPart;
import ui.data.design.DesignKind;
import ui.data.design.DesignTask;
import ui.cmd.ProjectCommands;
import ui.frmwork.CommandFailedException;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

class CreateProjectTask2 extends DesignTask {
	final EducationalProjectDialog owner;

	CreateProjectTask2(final EducationalProjectDialog owner) {
		this.owner = owner;
	}

	@Override
	public String getTaskTitle() {
		return "Create Project";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Creating project...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public String getUserPreference() {
		return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
	}

	@Override
	public void runTask() {
		// Without a BoardPart selected, runTask returns before creating anything, and taskError
		// stays null.
		Object o = this.owner.boardSelector.getSelectedBoard();
		BoardPart p = o instanceof BoardPart ? (BoardPart)o : null;
		if (p == null) {
			return;
		}

		try {
			this.owner.m_project = ProjectCommands.createProject2(this.owner.getProjectName(), this.owner.getProjectLocation(true), null, p, false);
			// A null project is turned into an exception with a null message, so endTask reports
			// it with the generic text.
			if (this.owner.m_project == null) {
				throw new CommandFailedException(null);
			}

			ProjectCommands.setDesignMode(this.owner.m_project, DesignKind.RTL);
		} catch (CommandFailedException e) {
			this.taskError = e;
		}

	}

	/**
	 * Carries a failure from runTask to endTask. It is null when no CommandFailedException was
	 * caught.
	 */
	public CommandFailedException taskError;

	@Override
	public void endTask(final int status) {
		if (this.taskError != null) {
			// A message that Strings.isValid rejects gets the generic advice text; otherwise the
			// exception's own text is shown on one line, with newlines replaced by spaces.
			if (!Strings.isValid(this.taskError.getMessage())) {
				MessageDialogs
						.showTypedMessage(this.owner.getMainWindow(),
								"Failed to create project. Please verify the project name, location and board.  Also, try restarting "
										+ PAEnvUtils.sharedInstance().getProductName() + ".",
								"New Project", JOptionPane.ERROR_MESSAGE);
			} else {
				MessageDialogs.showTypedMessage(this.owner.getMainWindow(), "Error encountered during project creation: "
						+ Strings.stripNewLines(this.taskError.getMessage(), " "), "Project Error", JOptionPane.ERROR_MESSAGE);
			}
			this.owner.onCancel();
		} else {
			ProjectCommands.setTargetLang(this.owner.m_project, "Verilog");
			this.owner.bringExistingToFront();
		}
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return true;
	}
}
