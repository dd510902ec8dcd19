package ui.views.dashboard;

import java.util.List;

import ui.CommandsProcessor;
import ui.data.experiment.ExperimentReportEntry;
import ui.views.messages.BackgroundTask;

class GenerateReportTask extends BackgroundTask
{
    final ProjectDashboardGadget	owner;
    private List reports;

    public GenerateReportTask(ProjectDashboardGadget owner, List reports)
    {
        super();
        this.owner = owner;
        this.reports = reports;
    }

    /** generates the reports one after another */
    public void runTask()
    {
        
    	for (Object i : reports) {
			ExperimentReportEntry entry = (ExperimentReportEntry) i;
    		int enablestatus = 0;
    		// Only entries of finished runs are handled; the rest are skipped silently.
    		if (entry.getRun().isDone()) { // only completed runs are handled
    			if (!entry.isEnabled() && entry.canEnableReport()) {
    				// enable the report config before generating it
    				String enable_report_cmd = "set_property IS_ENABLED true ";
    				if (entry.getRun() != null) {
    					enable_report_cmd += "[get_report_config -of_object [get_runs "+entry.getRun().getName()+"] "
    							+ entry.getConfigName() + "] ";
    				}
    				// A failing enable command (non-zero status) stops that report from being
    				// generated; the status starts at 0 so already enabled reports pass.
    				enablestatus = CommandsProcessor.sharedInstance().execTclCommand(
    					enable_report_cmd);
    			}
    	    	String report_command = "generate_reports ";
                // Already generated reports, and those still disabled, are skipped.
                if (!entry.isStateGenerated() && entry.isEnabled()) {
                   report_command += "[get_report_config -of_object [get_runs "+entry.getRun().getName()+"] "
                           + entry.getConfigName() + "] ";
                   if (enablestatus == 0)
                	   CommandsProcessor.sharedInstance().execTclCommand(
                			   report_command);   
                }
    		}
    	}
    }

    /**
     * Returns the title of this task.
     * 
     * @return the task title
     */
    public String getTaskTitle()
    {
        return "Generate Report";
    }

    /**
     * Returns the initial message of this task.
     * 
     * @return the initial message
     */
    public String getTaskInitialMessage()
    {
        return "Generating Report ...";
    }

    public boolean canCancelTask()
    {
        return false;
    }
}
