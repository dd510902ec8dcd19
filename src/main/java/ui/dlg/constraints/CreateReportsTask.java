package ui.dlg.constraints;

import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.sdc.SdcCommands;
import ui.views.messages.BackgroundTask;

/**
 * This task implements the report creation background task that creates
 * the reports based on the options selected on the final page of the wizard.
 */
class CreateReportsTask extends BackgroundTask
{
  /**
   * The initial task message
   */
  private static final String INITIAL_MESSAGE = "Creating reports...";

  /**
   * Reference back to the main wizard dialog
   */
  final DialogContext wizard;
  
  /**
   * Constructor
   * @param wizard the main wizard
   */
  CreateReportsTask(DialogContext wizard)
  {
    this.wizard = wizard;
  }
  
  /* (non-Javadoc)
   * @see ui.views.messages.BackgroundTask#getTaskTitle()
   */
  @Override
  public String getTaskTitle()
  {
    return "Create Post-Timing Constraints Wizard Reports";
  }

  /* (non-Javadoc)
   * @see ui.views.messages.BackgroundTask#getTaskInitialMessage()
   */
  @Override
  public String getTaskInitialMessage()
  {
    return INITIAL_MESSAGE;
  }

  /* (non-Javadoc)
   * @see ui.views.messages.BackgroundTask#canCancelTask()
   */
  @Override
  public boolean canCancelTask()
  {
    return false;
  }

  /* (non-Javadoc)
   * @see ui.views.messages.BackgroundTask#runTask()
   */
  @Override
  public void runTask()
  {
    TaskStatus ts = new TaskStatus(INITIAL_MESSAGE);
    // This status object is not passed anywhere in this method.
    ts.setDeterminate(false);
    // grab the options from the last page
    boolean outputTimingSummary = wizard.summaryPage.isTimingSummarySelected();
    boolean checkTiming = wizard.summaryPage.isCheckTimingSelected();
    boolean methodology = wizard.summaryPage.isMethodologySelected();
    
    // With no report selected, no report command is run.
    if (!(outputTimingSummary || checkTiming || methodology))
    {
      return;
    }
    
    SdcCommands.runTimingConstraintWizardReports(
      outputTimingSummary, checkTiming, methodology);
  }

  /* (non-Javadoc)
   * @see ui.views.messages.BackgroundTask#isIndeterminate()
   */
  @Override
  public boolean isIndeterminate()
  {
    return false;
  }
  
  /* (non-Javadoc)
   * @see ui.views.messages.BackgroundTask#endTask(int)
   */
  @Override
  public void endTask(int taskStatus)
  {
    // The constraints viewer is opened only when the task finished with DONE status and the option
    // is selected, even if no reports were run.
    if ( taskStatus == TaskStatus.DONE &&
         wizard.summaryPage.isViewConstraintsSelected() )
    {
     // Launch the constraints viewer
      wizard.viewContext.findCommand(ActionCommand.EDIT_TIMING_CONSTRAINTS).runCommand();
    }
    
    // call super for ending task.
    super.endTask(taskStatus);
  }
}
