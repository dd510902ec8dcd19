/*
 * Checks step by step whether the current design can be handed to the power constraints advisor,
 * and stops with a message at the first check that fails. The checks cover a loaded design, timing
 * support, a top-level current instance, not being out-of-context, no uncommitted constraint
 * changes and a supported device. When every check passes, it creates powerModel and starts a
 * PowerConstraintsTask in a TaskDialog. That task reads powerModel and later calls back
 * createConstraintsDialog. run must therefore assign powerModel before the task is built.
 */
package ui.views.timing.constraints;

import ui.data.power.PowerData;
import ui.data.power.PowerDataFactory;
import ui.data.timing.sdc.ConstraintManager;
import ui.dlg.common.TaskDialog;
import ui.dlg.constraints3.PowerConstraintsDialog;
import ui.frmwork.ActionCommand;
import ui.project.Design;
import ui.sdc.SdcCommands;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.TabCommand;
import ui.views.reports.handlers.AbstractTimingSummaryCommand;
import ui.views.objects.PropertyListProvider;
import ui.views.propertyeditor.PropertyEditor;

public class PowerConstraintsWizard extends TabCommand {

  private PropertyEditor propertyAccessor;
  private PowerConstraintsDialog constraintsDialog;
  /**
   * Package-private so PowerConstraintsTask can read it; it is null until run passes the checks
   * before the device test, and it is replaced on each such run.
   */
  PowerDataFactory powerModel;

  /**
   * Creates a new instance.
   */
  public PowerConstraintsWizard(ViewContext2 projectTabXdcRtl) {
    super(projectTabXdcRtl);
    propertyAccessor = new PropertyListProvider(projectTabXdcRtl.getDesign());
  }

  @Override
  public String getHandlerName() {
    return "PowerConstraintsWizard";
  }
  
  @Override
  public boolean canShow() {
    Design design = projectTab.getDesign();
    // Shown only for a design that is elaborated or is an XDC design; with no design the command
    // is hidden.
    return design != null && (design.isElaborated() || design.isXdcDesign());
  }

  /**
   * Enables the command.
   */
  @Override
  protected boolean canRun() {
    return true;
  }

  /**
   * Checks that the design can be analyzed, then runs the switching activity analysis
   * in the background and presents the Power Constraints Advisor dialog.
   */
  @Override
  public void run() {
    if (!floorplanTab.isDesignLoaded()) {
      return;
    }

    if (!AbstractTimingSummaryCommand.checkTimingSupported(projectTab.getMainWindow()))
      return;

    SdcCommands.setCurrentDesignContext(projectTab.getDesign());
    if (!SdcCommands.isCurrInstTopInstance()) { 
      String msg = "The current instance for this design is not the top level. " +
          "The Power constraints advisor will not create constraints that are scoped to any level other than the top level. ";
      msg += "Change the current instance using the current_instance Tcl command and then re-run the power constraints advisor.";
      MessageDialogs.showMessage(projectTab.getTopLevelFrame(), msg, "Non-Top Current Instance", 2);
      return;
    }

    // Check if this design is an out-of-context module run.  The constraints wizard does not yet support OOC designs
    boolean isOoc = false;
    // An out-of-context run is detected only when a synthesis run exists; otherwise isOoc stays
    // false.
    if (projectTab.getDesign().getRunInfo().getSynthRun() != null) {
      isOoc = projectTab.getDesign().getRunInfo().getSynthRun().isOutOfContext();	
    }
    if (isOoc) {
      MessageDialogs.showMessage(projectTab.getTopLevelFrame(),
          "The power constraints advisor does not currently support out-of-context designs.",
          "Out-of-Context Design", 2);
      // Instead of the advisor, this opens the fileset window and selects the top design so the
      // user lands on the constraint sets.
      projectTab.findCommand(ActionCommand.FILESET_WINDOW).runCommand();
      projectTab.getSelection().select(projectTab.getDesign().getTopDesign(), this);
      return;
    }

    ConstraintManager cm = projectTab.getFloorplan().getTimingModel();
    // Pending constraint edits must be applied first; only a result of 0 continues, and any other
    // answer abandons the command.
    if (cm.hasUncommittedChanges()) {
      String question = "There are uncommitted constraints in the Power Constraints window. Click 'OK' to apply these constraints or Cancel to cancel.";
      int result = MessageDialogs.showConfirmDialog(projectTab.getTopLevelFrame(),
          question, "Apply Constraint Changes", 2,
          3);
      if (result != 0) {
        return;
      }
      cm.applyChanges(true, false);
      // If applying did not clear every pending change, the command stops without a further
      // message.
      if (cm.hasUncommittedChanges()) {
        return;
      }
    }

    // Check if device is supported
    Design design = projectTab.getDesign();
    // Created here, after all earlier checks, because the device test and the background task both
    // depend on it.
    powerModel = new PowerDataFactory(getFloorplan());
    if (!powerModel.isSupportedDevice(design.getDevice())) {
        String dialogTitle = ActionCommand.POWER_CONSTRAINTS_WIZARD.getShortName(true);
        String msg = dialogTitle + " is not supported for device " + design.getPartLabel() + ".";
        MessageDialogs.showMessage(projectTab.getTopLevelFrame(), msg, dialogTitle, 0);
        return;
    }

    // The task reads powerModel set above and, when it finishes without failure, calls
    // createConstraintsDialog with its analysis.
    PowerConstraintsTask task = new PowerConstraintsTask(this);
    TaskDialog dlg = new TaskDialog(task, true);
    dlg.startLongTask();
  }

  /**
   * Called from PowerConstraintsTask.endTask; keeps the newly built dialog in constraintsDialog,
   * replacing any earlier one.
   */
  protected PowerConstraintsDialog createConstraintsDialog(PowerData powerAnalysis) {
    constraintsDialog = new PowerConstraintsDialog(floorplanTab, powerAnalysis, propertyAccessor);
    return constraintsDialog;
  }
}
