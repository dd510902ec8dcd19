package ui.dlg.methodology;

import java.awt.Component;
import java.util.List;

import javax.swing.JOptionPane;

import ui.cmd.DrcCommands;
import ui.data.common.TaskStatus;
import ui.data.drc.DrcHandle;
import ui.data.drc.DrcManager;
import ui.data.drc.ViolationSpec;
import ui.data.drc.ViolationSpecList;
import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;
import ui.views.tree.ResultsView;

/**
 * This class implements report methodology as a background task.
 */
class MethodologyTask extends BackgroundTask
{
    //
    // Private Members
    //

    private final ViewContext2 view;
    /**
     * These fields are set in the order of the constructor's parameters.
     */
    private final String projectName;
    private final String floorplanName;
    private final List violations;
    private final String outputPath;
    private Component resultsComponent;
    private boolean applyWaivers;
    private boolean ignoreAllWaivers;
    private boolean keepOnlyWaivedResults;

    //
    // Public Constructor
    //

    /**
     * This constructor takes a view. The task will create output in the default results view, if successful.
     *
     * @param view the project view associated with this dialog.
     * @param outputPath the path to the interactive report file.
     * @param reuseView whether to remember the existing results view.
     */
    public MethodologyTask(ViewContext2 view,
                           String projectName,
                           String floorplanName,
                           String outputPath,
                           List violations,
                           boolean reuseView,
                           boolean applyWaivers,
                           boolean ignoreAllWaivers,
                           boolean keepOnlyWaivedResults)
    {
        super(view);

        this.view = view;
        this.floorplanName = floorplanName;
        this.outputPath = outputPath;
        this.resultsComponent = null;
        this.violations = violations;
        this.projectName = projectName;
        this.applyWaivers = applyWaivers;
        this.ignoreAllWaivers = ignoreAllWaivers;
        this.keepOnlyWaivedResults = keepOnlyWaivedResults;

        // Captures the current results component now so endTask can bring that component back
        // after the run.
        if(reuseView)
        {
            // Remember the existing results view.
            ResultsView results = this.view.getMethodologyResultsView();
            resultsComponent = results != null ? results.getCurrentView() : null;
        }
    }

    //
    // Public Methods
    //

    /**
     * Get the title of this report methodology task; this is displayed in the task dialog.
     *
     * @return the task title.
     */
    @Override
    public String getTaskTitle()
    {
        return (ActionCommand.REPORT_METHODOLOGY.getShortName(true));
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Running Report Methodology...";
    }

    @Override
    public boolean canCancelTask()
    {
        // Once started, the report cannot be cancelled from the task dialog.
        return false;
    }

    @Override
    public void runTask()
    {
        DrcCommands cmd = new DrcCommands();
        ViolationSpecList specVec = new ViolationSpecList();
        
        // Each list element is cast to ViolationSpec; any other element type throws
        // ClassCastException here.
        for (Object obj : violations)
        {
            ViolationSpec inst = (ViolationSpec)obj; 
            specVec.add(inst);            
        }

        cmd.reportMethodology(view, projectName, floorplanName, specVec, outputPath, applyWaivers, ignoreAllWaivers, keepOnlyWaivedResults);
    }

    /**
     * Do presentation-related work after the task finishes running.
     *
     * @param taskEndStatus the reported task end status.
     */
    @Override
    public void endTask(int taskEndStatus)
    {
        // On failure, no results or messages are shown, but the saved component is still cleared
        // below.
        if(taskEndStatus != TaskStatus.FAILED)
        {
            DrcHandle handle = DrcManager.getInstance().findResult(projectName, view.getFloorplan(), true);
            // A missing handle counts the same as zero violations.
            boolean noResults = (handle == null || handle.countVios() == 0);
            if(noResults)
            {
                String title = "Report Methodology";
                MessageDialogs.showMessage(view.getTopLevelFrame(), "No Violations Found.", title, JOptionPane.INFORMATION_MESSAGE);
            }
            else if(resultsComponent != null)
            {
                ResultsView results = view.getMethodologyResultsView();
                if(results != null)
                {
                    results.restoreView(resultsComponent);
                }
            }
        }
        // Clears the reference so the view component is not held after the task ends.
        resultsComponent = null;
    }

    /**
     * This task is not indeterminate.
     *
     * @return false.
     */
    @Override
    public boolean isIndeterminate()
    {
        return false;
    }

    /**
     * The progress bar is not shown immediately.
     *
     * @return false.
     */
    @Override
    public boolean showProgressBarImmediately()
    {
        return false;
    }
}
