/*
 * Applies edits to an existing report entry held in dialog.selectable, which must be an
 * ExperimentReportEntry. It can rename the entry, flip its enabled state, and apply the option
 * changes counted by the dialog's last collectOptions call. When the caller says more than one
 * change is coming (modCount > 1), the commands are wrapped in one command group, which is closed
 * in finally. The shared task status is then set to DONE.
 */
package ui.dlg.incremental;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.cmd.DesignLoader;
import ui.data.common.TaskStatus;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentUtils2;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

public class EditReportTask extends BackgroundTask {

	/**
	 * Number of changes the caller plans; only values above 1 start a command group.
	 */
	private final int m_modCount;
	private final boolean updateConfig;
	private final boolean updateProperties;
	final AddReportDialog dialog;
	
	/**
	 * Same as the four-argument form with updateConfig false, so the display name is left alone.
	 */
	public EditReportTask(AddReportDialog dialog, int modCount, boolean updateProperties) {
		this(dialog, modCount, updateProperties, false);
	}
	
	public EditReportTask(AddReportDialog dialog, int modCount, boolean updateProperties, boolean updateConfig) {
		super();
		this.dialog = dialog;
		m_modCount = modCount;
		this.updateProperties = updateProperties;
		this.updateConfig = updateConfig;

	}

	/**
	 * Returns a command that flips the current IS_ENABLED value. For an enabled entry with run R
	 * and config C it gives 'set_property IS_ENABLED false [get_report_config -of_object [get_runs
	 * R] C]'. It returns an empty string when the entry cannot be enabled or dialog.run is null,
	 * and runTask skips an empty command.
	 */
	private String buildEnabledCommand()
	{
		String cmd = "";
		ExperimentReportEntry rc = (ExperimentReportEntry)dialog.selectable;
		if (rc.canEnableReport() && dialog.run != null) {
			String runName = rc.getRun().getName();
			StringBuilder enabledCmd = new StringBuilder();
			enabledCmd.append("set_property IS_ENABLED ").append(rc.isEnabled() ? "false" : "true")
				.append(" [get_report_config -of_object [get_runs ").append(runName).append("] ")
				.append(rc.getConfigName()).append(']');
			cmd = enabledCmd.toString();
		}
		
		return cmd;
	}
	
	@Override
	public void runTask() {

		CommandsProcessor proc = CommandsProcessor.sharedInstance();
		
		try {
			if (m_modCount > 1) {
				proc.startCommandGroup();
			}

			if (updateConfig) {
				DesignLoader.setReportDisplayName((ExperimentReportEntry)dialog.selectable, dialog.buildReportName());
			}

			// toggle the enabled state of the report
			String enablingCmd = "";
			if (updateProperties) {
				enablingCmd = buildEnabledCommand();
			}
			if (Strings.isValid(enablingCmd)) {
				proc.execTclCommand(enablingCmd);
			}
			
			String optionsCmd = "";
			// optionCount is 0 if collectOptions was never called, and then options are skipped.
			// Otherwise changes yields name/value pairs, routed the same way as in
			// CreateReportTask.
			if (dialog.optionCount > 0) {
		        ArrayList optAsList = new ArrayList();
		        optAsList.add(dialog.optionsSet);
		        ArrayList changes = dialog.optionsTable.collectChanges(optAsList.iterator());
	
				String cmdPrefix = ExperimentUtils2.buildReportConfigCommand(dialog.run, 
						((ExperimentReportEntry)dialog.selectable).getConfigName());
				
				for (int ii = 0; ii < changes.size() ; ii +=2)
				{
					String propName = "OPTIONS." + (String)changes.get(ii);
					String propValue = (String)changes.get(ii + 1);
	
					if (ExperimentUtils2.isMoreOptions(propName)) {
						StringBuilder buf = new StringBuilder();
						buf.append("set_property -name {OPTIONS.MORE_OPTIONS} -value {").append(propValue)
							.append("} ")
							.append(" -objects [")
							.append(cmdPrefix).append("] ");
						proc.execTclCommand(buf.toString());
	
					}
					else if (ExperimentUtils2.isOfObjects(propName)) {
						CommandsProcessor.setOfObjectProperty(propName, propValue, cmdPrefix);						
					} else {
						CommandsProcessor.setProperty(propName, propValue, cmdPrefix);												
					}
				}

			}
		} finally {
			if (m_modCount > 1) {
				if (proc.isStartGroupPending()) {
					proc.finishCommandGroup();
				}
			}

		}
		
		TaskStatus ts = CommandsProcessor.getTaskStatus();		
		ts.setState(TaskStatus.DONE);
	}

	/** 
	 * Get title of this task 
	 */
	@Override
	public String getTaskTitle()
	{
		return "Edit Run Report Properties and Options " + dialog.selectable.getName();
	}

	/** 
	 * A message to be used when the task starts
	 */
	@Override
	public String getTaskInitialMessage() {
		return "Edit Run Report Properties and Options...";
	 }
	
}
