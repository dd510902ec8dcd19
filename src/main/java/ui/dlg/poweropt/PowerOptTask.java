/*
 * Runs the power-optimization report for the dialog's results name, with optional file export. The
 * constructor resolves the name: if it is taken and a new tab is preferred, it appends (1), (2)
 * and so on until the name is unique. If it is taken and same-tab reuse was preferred, reuse is
 * dropped. Otherwise, in same-tab mode, the current report is saved so that endTask can close it
 * after a run that did not fail. runTask maps a non-zero command result to FAILED.
 */
package ui.dlg.poweropt;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.genericreport.GenericReportView;
import ui.views.genericreport.ReportRendering;
import ui.views.messages.BackgroundTask;

class PowerOptTask extends BackgroundTask {
	
	final PowerOptReportDialog dialog;
	private ReportRendering savedState = null;
	private boolean append;
	
	PowerOptTask(PowerOptReportDialog dialog) {
	    this.dialog = dialog;
	    // True when the user turned off opening results in a new tab.
	    boolean saveInSameTabPref = !Preferences.getInstance().getPreference(dialog.getPreferenceKey(), true);
	    String name = this.dialog.resultsNameField.getText();
	    if (this.isNameTaken(name)) {
	      // Opening in a new tab needs a unique results name
	      if (saveInSameTabPref == false) {
	        String baseName = name;
	        // Example: if "run" and "run(1)" are taken, the loop settles on "run(2)".
	        for(int i = 1; this.isNameTaken(name); ++i) {
	          name = baseName + "(" + i + ")";
	        }
	      }

	      // Written back because runTask reads the name from this field.
	      if (!this.dialog.resultsNameField.getText().equals(name)) {
	        this.dialog.resultsNameField.setText(name);
	      }

	      // A taken name in same-tab mode keeps that name but captures no report to replace.
	      if (saveInSameTabPref) {
	        saveInSameTabPref = false;
	      }
	    }

	    // Remember the current report so it can be replaced once the task succeeds
	    if (saveInSameTabPref) {
	      GenericReportView view1 = dialog.view.getPowerOptResultsView();
	      this.savedState = view1 != null ? view1.getCurrentReport() : null;
	    }
	    
	  }

	  private boolean isNameTaken(String name) {
	    return dialog.resultsStore.contains(name);
	  }

	@Override
	public String getTaskTitle() {
		return dialog.getTitle();
	}

	@Override
	public String getTaskInitialMessage() {
		return ActionCommand.REPORT_POWER_OPTIMIZATION.getCaption() + "...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
		int returnVal = 0;
		String resultTitle = this.dialog.resultsNameField.getText();
		String fileName = "";
		// Without export, fileName stays empty and append keeps its previous value, which starts
		// out false.
		if (this.dialog.exportCheck != null && this.dialog.exportCheck.isSelected()) {
			fileName = this.dialog.fileChooser.getResolvedText();
			append = this.dialog.appendRadio.isSelected();
		}
		// A blank results name skips the command and leaves returnVal at 0, so the task is marked
		// DONE.
		if (Strings.isValid(resultTitle)) {
			String extension = "";
			if (!fileName.isEmpty()) {
				// The format passed to the command is "text" or "xml", and it is empty when there
				// is no export file.
				extension = this.dialog.txtRadio.isSelected() ? "text" : "xml";
			}
			returnVal = SdcCommands.reportPowerOptNew(this.dialog.view.getProject(), this.dialog.view.getFloorplan(), resultTitle,
					fileName, extension, append);
		}
		taskStatus.setState(returnVal != 0 ? TaskStatus.FAILED : TaskStatus.DONE);
	}

	@Override
	public void endTask(int status) {
		// Closes the report that was current before the run, but only if one was saved and the
		// task did not fail.
		if (status != TaskStatus.FAILED && this.savedState != null) {
			this.dialog.view.getPowerOptResultsView().closeReportFor(this.savedState);
		}

		// Cleared so a later endTask call cannot close the same report again.
		this.savedState = null;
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
