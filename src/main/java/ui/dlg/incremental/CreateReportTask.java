/*
 * Carries out an add-report request from AddReportDialog as one grouped command sequence. It
 * creates the report config on the selected run step, finds it again by its generated config name,
 * sets its display name and applies the option changes. Changes are counted once at construction
 * through collectOptions and re-read in runTask. The group is closed in finally so a failing
 * command does not leave it open; DONE is set only when no exception escapes.
 */
package ui.dlg.incremental;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.cmd.DesignLoader;
import ui.data.common.TaskStatus;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentUtils2;
import ui.utils.HSystem;
import ui.views.messages.BackgroundTask;

public class CreateReportTask extends BackgroundTask {

	/**
	 * Whether any option had changed when the task was built; options are applied only then.
	 */
	private boolean saveOptions = false;
    EditReportTask editTask = null;

	final AddReportDialog dialog;
	
	public CreateReportTask(AddReportDialog dialog) {
		super();
		this.dialog = dialog;
		saveOptions = dialog.collectOptions();
	}
	
	@Override
	public void runTask() {
		CommandsProcessor proc = CommandsProcessor.sharedInstance();

		try {
            // Group the following commands
			proc.startCommandGroup();
			
			String displayName = dialog.buildReportName();
			// Computed once and used both to create the report and to look it up, so both refer to
			// the same name.
			String configName = dialog.buildReportConfigName();
			
			DesignLoader.createReport(
					dialog.run, 
					dialog.getRunStepCode(),
					dialog.getReportSpecName(),
					 configName);
			
			ExperimentReportEntry rpt = dialog.findReportConfig(configName, true);
			if (rpt == null) {
				HSystem.out("Couldn't find new created report config yet!");
			} else {
				DesignLoader.setReportDisplayName(rpt, displayName);

				if (saveOptions) {
			        ArrayList optAsList = new ArrayList();
			        optAsList.add(dialog.optionsSet);
			        // changes alternates name and value and is read two at a time: ['A', '1', 'B',
			        // 'x'] sets OPTIONS.A to 1 and OPTIONS.B to x.
			        ArrayList changes = dialog.optionsTable.collectChanges(optAsList.iterator());
		

			        String cmdPrefix = ExperimentUtils2.buildReportConfigCommand(dialog.run, rpt.getConfigName());
					for (int ii = 0; ii < changes.size(); ii+=2) {
						String propName = "OPTIONS." + (String)changes.get(ii);
						String propValue = (String)changes.get(ii + 1);
			
						// MORE_OPTIONS is sent as a raw set_property Tcl command with the value in
						// braces; of-objects properties and all others go through the matching
						// CommandsProcessor setter.
						if (ExperimentUtils2.isMoreOptions(propName)) {
							StringBuilder buf = new StringBuilder();
							buf.append("set_property -name {OPTIONS.MORE_OPTIONS} -value {").append(propValue)
								.append("} ")
								.append(" -objects [")
								.append(cmdPrefix).append("] ");
							proc.execTclCommand(buf.toString());
			
						} else if (ExperimentUtils2.isOfObjects(propName)) {
							CommandsProcessor.setOfObjectProperty(propName, propValue, cmdPrefix);
						} else {
							CommandsProcessor.setProperty(propName, propValue, cmdPrefix);												
						}
					}
				}
	
			}
		} finally {
			if (proc.isStartGroupPending()) {
				proc.finishCommandGroup();
			}
		} 
		
		TaskStatus ts = CommandsProcessor.getTaskStatus();		
		ts.setState(TaskStatus.DONE);
	}
	
	@Override
	public void endTask(int status)
	{
		super.endTask(status);
	}

	/** 
	 * Get title of this task 
	 */
	@Override
	public String getTaskTitle()
	{
		return "Create Run Report " + dialog.reportNameField.getText();
	}
	
	/** 
	 * A message to be used when the task starts
	 */
	@Override
	public String getTaskInitialMessage() {
		return "Create Run Report ...";
	 }
	 

}
