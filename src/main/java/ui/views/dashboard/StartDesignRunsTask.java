package ui.views.dashboard;

import java.util.ArrayList;
import java.util.List;

import ui.cmd.DesignLoader;
import ui.data.experiment.AbstractExperimentMessages;
import ui.data.experiment.ExperimentUtils;
import ui.dlg.common.TaskDialog;
import ui.dlg.incremental.RunProgressTask;
import ui.views.ViewContext2;

/**
 * Launches design runs and, when reports are given, chains a report task that starts once this
 * task ends.
 */
class StartDesignRunsTask extends AbstractExperimentMessages
{
    RunProgressTask	progressDialog;
    final ProjectDashboardGadget	owner;
    private ViewContext2 view;
    private List reports;
    private boolean showProgress;

    //
    // Besides starting the runs, this task starts a second task that
    // generates the report(s) once the runs are started
    //
    public StartDesignRunsTask(ProjectDashboardGadget owner, ViewContext2 view, ArrayList runs, ArrayList reports)
    {
        this(owner, view, runs, reports, false);
    }

    public StartDesignRunsTask(ProjectDashboardGadget owner, ViewContext2 view, ArrayList runs, ArrayList reports, boolean showProgress)
    {
        super(runs, view.getProject());
        this.owner = owner;
        this.view = view;
        this.reports = reports;
        this.showProgress = showProgress;

        // The progress dialog exists only when showProgress is set; runTask checks the same flag
        // before using it.
        if (this.showProgress)
            progressDialog = new RunProgressTask(this.view.getProject(), runList, true, null);
    }

    /**
     * Returns the title of this task.
     * 
     * @return the task title
     */
    public String getTaskTitle()
    {
        return "Starting Design Runs";
    }

    /**
     * Returns the initial message of this task.
     * 
     * @return the initial message
     */
    public String getTaskInitialMessage()
    {
        return "Starting design runs...";
    }

    public boolean canCancelTask()
    {
        return false;
    }

    public void runTask()
    {
    	int jobs = ExperimentUtils.getNumJobs(false);
    	// Launch settings are read once here; remote launch settings take precedence over LSF when
    	// both are enabled.
    	boolean isRemote = ExperimentUtils.isRemoteLaunch(false);
    	boolean isLaunchRecoteEnabled = ExperimentUtils.isLaunchRemotelyEnabled(false);
    	boolean isLaunchLsfEnabled = ExperimentUtils.isLaunchLsfEnabled(false);
    	
    	String parent = view.getProject().getDirectoryName();

        addMsgListener(true);

        if (showProgress)
            progressDialog.runTask();

    	String remoteCmd = null;
    	ArrayList emails = null;
    	String preCmds = null;
    	String postCmds = null;
    	String lsfRunCmd = null;
    	boolean bEmailEveryJob = false;
    	
    	if(isLaunchRecoteEnabled)	{
			remoteCmd = ExperimentUtils.getRemoteJobCmd();
			emails = ExperimentUtils.getJobEmailAddresses();
			preCmds = ExperimentUtils.getPreJobScript();
			postCmds = ExperimentUtils.getPostJobScript();
			bEmailEveryJob = ExperimentUtils.isEmailEveryJob();
    	} else if(isLaunchLsfEnabled) {
    		lsfRunCmd = ExperimentUtils.getLsfRunCmd();
    		// An LSF launch always submits with a single job count, whatever the configured number
    		// of jobs.
    		jobs = 1;
   	}
        DesignLoader.launchRuns(view.getProject(), runList, 
        		jobs, false, "", isRemote,
                        false, parent, false, null, remoteCmd, emails, preCmds, postCmds,
        				lsfRunCmd, bEmailEveryJob);
    }

    public void endTask(int retValue)
    {
        removeMsgListener();

        // Report generation starts only after the runs were launched, in its own dialog whose
        // cancel button is hidden because that task cannot be cancelled.
        if (reports != null && reports.size() > 0)
        {
            // chain the tasks, start the report generation
            GenerateReportTask t = new GenerateReportTask(owner, reports);

            TaskDialog taskDialog = new TaskDialog(view.getTopLevelFrame(), t);
            taskDialog.getCancelButton().setVisible(false);
            taskDialog.startLongTask();
        }
    }

    /**
     * Indicates if this task can determine its progress is indeterminate.
     * 
     * @return true if progress is indeterminate, false if it should be
     *         determinate
     */
    public boolean isIndeterminate()
    {
        return true;
    }

    /**
     * Indicates if progress bar is to be displayed immediately instead of a
     * dialog being displayed.
     * 
     * @return true if the progress bar should be displayed immediately and
     *         false if the dialog should be displayed with the progress bar
     *         displayed
     */
    public boolean showProgressBarImmediately()
    {
        return true;
    }

}
