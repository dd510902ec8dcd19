/*
 * Runs a Tcl command built by the write-file dialog as a background task and collects its
 * warnings, critical warnings and errors. It then reports them in a messages dialog, or shows a
 * success notice when none were collected. The messages tab is taken at construction from the
 * owner's active project tab.
 */
package ui.views.targetactions;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.dlg.designs.CriticalMessagesDialog;
import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.crossprobe.MessageSeverity;
import ui.views.save.PlanAheadTab;
import ui.views.messages.BackgroundTask;

class WriteCfgMemFileTask extends BackgroundTask {

    String tclCommand;

    final WriteCfgMemFileAction owner;

	public WriteCfgMemFileTask(final WriteCfgMemFileAction owner, final String tclCommand) {
		super();
		this.owner = owner;
		this.tclCommand = tclCommand;
		// Resolved at construction, so messages go to the tab that was active when the command
		// started.
		m_planAheadTab = owner.findActiveProjectTab().getPlanAheadTab();
	}

    @Override
	public String getTaskTitle() {
		return ActionCommand.WRITE_CONFIG_MEMORY_FILE.getShortName(true);
	}

	@Override
	public String getTaskInitialMessage() {
		return "Generate Configuration Memory File...";
	}

	@Override
	public void runTask() {
		CommandsProcessor.getTaskStatus().setDeterminate(false);
		// The listener is attached before the command runs, and the mask below keeps only the
		// three combined severities.
		addMsgListener(false);
		// collect warnings, critical warnings and errors
		byte sev = (byte)(MessageSeverity.warning.getMask() |
						  MessageSeverity.critical_warning.getMask() |
						  MessageSeverity.error.getMask());
		m_msgListener.setLevelMask(sev);
		CommandsProcessor.sharedInstance().execTclCommand(tclCommand);
		// DONE is set explicitly once execTclCommand returns.
		CommandsProcessor.getTaskStatus().setState(TaskStatus.DONE);
	}

	/**
	 * Shows the collected messages, or a success notice if there are none.
	 * @param planAheadTab the tab that owns the messages dialog
	 */
	@Override
	public void showMessages(PlanAheadTab planAheadTab) {

		CriticalMessagesDialog cmDlg;

		int numCrit = 0;
		boolean hasCritMsgs = false;
		boolean hasErrorMsgs = false;
		boolean hasMessages = false;

		// Queries run in order of severity, and each later one runs only when the earlier ones
		// found nothing; with both critical warnings and errors present, the title is Critical
		// Messages.
		hasCritMsgs = m_msgListener.hasCriticalWarningMessages();

		if (hasCritMsgs == false) {
			hasErrorMsgs = m_msgListener.hasErrorMessages();
		}
		if ((hasCritMsgs == false) && (hasErrorMsgs == false)) {
			hasMessages = m_msgListener.hasAnyMessages();
		}

		if (hasCritMsgs || hasErrorMsgs || hasMessages) {
			cmDlg = new CriticalMessagesDialog(planAheadTab.getTopLevelFrame(), planAheadTab, getUserPreference(), m_msgListener, getTaskTitle());
			String dlgTitle = "Warning Message";
			if (hasCritMsgs) {
				dlgTitle = "Critical Messages";
			} else if (hasErrorMsgs) {
				dlgTitle = "Error Message";
			}
			cmDlg.setTitle(dlgTitle);
			cmDlg.showDialog();
		} else {
	            // When nothing was collected, a plain success notice goes to the owner's main
	            // window instead.
	            MessageDialogs.showMessage(owner.m_mainWindow,
	         		   "Generate memory configuration file completed successfully.",
	         		   "Generate Memory Configuration File",
	         		   1);
		}
	}

	@Override
	public void endTask(int status) {
		super.endTask(status);
	}

} // end class WriteCfgMemFileTask
