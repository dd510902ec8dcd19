/*
 * Runs the I/O report in the background with values read from the dialog. The constructor settles
 * the final report name and decides whether the current report should be closed afterwards.
 * runTask calls SdcCommands.reportIO and records DONE or FAILED. endTask closes the saved report
 * only when the task did not fail.
 */
package ui.dlg.ioReport;

import ui.CommandsProcessor;
import ui.sdc.SdcCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.Preferences;
import ui.frmwork.ActionCommand;
import ui.utils.Strings;
import ui.views.genericreport.ReportRendering;
import ui.views.genericreport.GenericReportView;
import ui.views.messages.BackgroundTask;

class IoReportTask extends BackgroundTask
{
	final IoReportDialog dialog;
	private ReportRendering savedSession = null;

	// Task parameters are collected at the onOK() method!

	IoReportTask(IoReportDialog dialog)
	{
		this.dialog = dialog;

		// The preference is negated here. The variable is true only when the check box was
		// cleared, and in that case the current report is saved below so it can be closed after
		// success.
		boolean openNewTab = !Preferences.getInstance().getPreference(dialog.getPreferenceKey(), true);
		String reportName = dialog.resultsNameField.getText();
		// A name that is already used always forces a new tab. It gets a "(n)" suffix only when
		// a new tab was requested; for example io_1 becomes io_1(1), then io_1(2).
		if (isNameTaken(reportName))
		{
			if (!openNewTab)
			{
				String baseName = reportName;
				int suffix = 1;
				while (isNameTaken(reportName))
				{
					reportName = baseName + "(" + suffix + ")";
					++suffix;
				}
			}
			// The field is updated only when renumbering changed the name, so runTask reads the
			// final name from it.
			if (!dialog.resultsNameField.getText().equals(reportName))
			{
				dialog.resultsNameField.setText(reportName);
			}
			// A taken name clears the flag, so no current report is saved or closed.
			if (openNewTab)
			{
				openNewTab = false;
			}
		}

		if (openNewTab)
		{
			GenericReportView reportView = dialog.mainView.getIoGenResultsView();
			// Stays null when there is no results view, and endTask then closes nothing.
			savedSession = reportView != null ? reportView.getCurrentReport() : null;
		}
	}

	private boolean isNameTaken(String reportName)
	{
		return dialog.resultsHandle.contains(reportName);
	}

	@Override
	public String getTaskTitle()
	{
		return dialog.getTitle();
	}

	@Override
	public String getTaskInitialMessage()
	{
		return ActionCommand.REPORT_IO.getCaption() + "...";
	}

	@Override
	public boolean canCancelTask()
	{
		return false;
	}

	@Override
	public void runTask()
	{
		TaskStatus taskStatus = CommandsProcessor.getTaskStatus();

		int ok = 0;
		// Read at run time, after the constructor may have added a "(n)" suffix.
		String name = dialog.resultsNameField.getText();
		String filename = "";
		// The filename stays empty unless export is selected, and an empty filename also leaves
		// the format empty.
		if (dialog.exportCheckBox != null && dialog.exportCheckBox.isSelected())
		{
			filename = dialog.fileChooser.getResolvedText();
		}
		if (Strings.isValid(name))
		{
			String format = "";
			if (!filename.isEmpty())
			{
				// With TXT not selected, the button group means XML is selected.
				format = dialog.txtButton.isSelected()? "text" : "xml";
			}
			ok = SdcCommands.reportIO(dialog.mainView.getProject(), dialog.mainView.getFloorplan(), name, filename, format);
		}
		// A nonzero return means failure. An invalid name skips the command and leaves ok at 0, so
		// the state is DONE.
		taskStatus.setState(ok != 0 ? TaskStatus.FAILED : TaskStatus.DONE);
	}

	@Override
	public void endTask(int state)
    {
	    if (state != TaskStatus.FAILED)
	    {
		    if (savedSession != null)
		    {
			    dialog.mainView.getIoGenResultsView().closeReportFor(savedSession);
		    }
	    }
		// Cleared whatever the state, so a later endTask closes nothing.
		savedSession = null;
    }

	@Override
	public boolean isIndeterminate()
	{
		return true;
	}

	@Override
	public boolean showProgressBarImmediately()
	{
		return false;	// Progress bar will appear only if task takes some time to complete...
	}
}
