/*
 * Runs the switching-activity analysis for PowerConstraintsWizard as a background task, using the
 * wizard's powerModel. It then hands the result back to the wizard, which opens the advisor
 * dialog. runTask produces the analysis and endTask consumes it.
 */
package ui.views.timing.constraints;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.power.PowerData;
import ui.views.messages.BackgroundTask;

/**
 * A subclass of BackgroundTask intended for the Power Constraints Wizard. It analyzes
 * the switching activity, which is a time-consuming process.
 */
class PowerConstraintsTask extends BackgroundTask {

  /**
   * Carries the result from runTask to endTask; it stays null when createPowerData returned null.
   */
  private PowerData powerAnalysis;
  final PowerConstraintsWizard wizard;

  /**
   * Creates a new instance.
   */
  public PowerConstraintsTask(PowerConstraintsWizard wizard) {
    super();
    this.wizard = wizard;
  }

  @Override
  public String getTaskTitle() {
    return "Power Constraints Advisor";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Analyzing Switching Activity...";
  }

  @Override
  public void runTask() {
    TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
    powerAnalysis = wizard.powerModel.createPowerData(wizard.powerModel, new TaskStatus("Analyzing Switching Activity..."));
    if (powerAnalysis != null)
      powerAnalysis.initialize();
    taskStatus.setState(TaskStatus.DONE);
  }

  @Override
  public void endTask(int status) {
    // The dialog opens only when the task did not end FAILED and an analysis was actually
    // produced.
    if (status != TaskStatus.FAILED) {
      if (powerAnalysis != null) {
        wizard.createConstraintsDialog(powerAnalysis).showDialog();
      }
    }
  }
}
