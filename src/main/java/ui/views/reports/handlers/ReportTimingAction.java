/*
 * Opens the report timing dialog and lets other code fill it with from, to and through targets and
 * a path delay type, then run it. getDialog creates one dialog lazily and reuses it until cleanup
 * clears it, so every setter and run method works on the same dialog state. The from/to run
 * helpers set targets, run the command through runCommand, and then clear the targets.
 * runWithGroup and runWithPaths run without clearing, and set the dialog's result name instead.
 */
package ui.views.reports.handlers;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.data.timing.DefaultLimits;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.report2.ReportTimingDialog;
import ui.frmwork.validation.NameValidator;
import ui.project.Design;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.save.DesignTask;
import ui.views.target.specifier.TargetData;

/**
 * ReportTimingDialog action handler
 *
 */
public class ReportTimingAction extends FloorplanBaseCommand {
  /**
   * Created on first use by getDialog and released by cleanup.
   */
  private ReportTimingDialog dialog = null;

  public ReportTimingAction(ViewContext view) {
    super(view);
  }

  @Override
  public boolean canRun() {
    return hasNetlist();
  }

  @Override
  public boolean canShow() {
    Design design = context.getDesign();
    return !design.isEmpty() && (design.isSynthesized() || design.isImplemented());
  }

  @Override
  public boolean isAvailableFor(DesignTask designTask) {
    // Only the results analysis task offers this command.
    return designTask.equals(DesignTask.RESULTS_ANALYSIS);
  }

  @Override
  public void run() {
    // When the static support check in AbstractTimingSummaryCommand fails, neither the base run
    // nor the dialog happens.
    if (!AbstractTimingSummaryCommand.checkTimingSupported(context.getMainWindow())) {
      return;
    }
    super.run();
    showDialogNow();
  }

  private void showDialogNow() {
    // In robot mode the dialog is shown later on the event dispatch thread through invokeLater,
    // instead of at once.
    if (HSystem.isRobotRunningMode()) {
      SwingUtilities.invokeLater(() -> getDialog().showDialog());
    }
    else {
      getDialog().showDialog();
    }
  }

  private ReportTimingDialog getDialog() {
    // Builds a new dialog whenever BaseDialogUtils.isNotNull is false for the stored one.
    if (!BaseDialogUtils.isNotNull(dialog)) {
      dialog = new ReportTimingDialog(view);
    }

    return dialog;
  }

  public void setCommand(String from, String to) {
    getDialog().setFromTarget(from, to);
  }

  public void setPaths(String reportType, String[] fromTargetIdentifiers, String compareFlag) {
    getDialog().addTargets(reportType, fromTargetIdentifiers, compareFlag);
  }

  public void setEndpoints(TargetData from, ArrayList to, TargetData through) {
    getDialog().setTargets(from, to, through);
  }

  @Override
  public String getHandlerName() {
    return "ReportTiming";
  }

  /**
   * Targets are cleared after running so the next call on this reused dialog does not inherit
   * them.
   */
  protected void runAndFinish() {
    runCommand();
    getDialog().clearTargets();
  }

  public void runForEndpoints(int numEndpoints, String endpoints, DefaultLimits timingPathSpec) {
    // A true result means the user declined a large endpoint count, so nothing is set or run.
    if (confirmEndpointCount(numEndpoints))
      return;

    // All endpoints go in the to position with an empty from. A non-valid endpoint string gives an
    // empty to.
    setCommand("", Strings.isValid(endpoints) ? NameValidator.brace(endpoints) : "");
    setTimingPathSpec(timingPathSpec);
    runAndFinish();
  }

  public void runWithBraces(boolean shouldAddBraces, String from, String to, DefaultLimits timingPathSpec) {
    // When braces are asked for, only valid values are wrapped by NameValidator.brace; invalid
    // ones pass through unchanged.
    if (shouldAddBraces) {
      if (Strings.isValid(from))
        from = NameValidator.brace(from);
      if (Strings.isValid(to))
        to = NameValidator.brace(to);
    }
    setCommand(from, to);
    setTimingPathSpec(timingPathSpec);
    runAndFinish();
  }

  public void runWithStart(boolean shouldAddBraces, String from, String to, String pathSpec) {
    if (shouldAddBraces) {
      if (Strings.isValid(from))
        from = NameValidator.brace(from);
      if (Strings.isValid(to))
        to = NameValidator.brace(to);
    }
    setCommand(from, to);
    setPathSpec(pathSpec);
    runAndFinish();
  }

  /**
   * throughValue goes to setPathGroups rather than to a through target.
   */
  public void runWithOptions(String from, String to, String throughValue, boolean reportUnconstrained, boolean reportGreaterThan, DefaultLimits pathDelayType) {
    setCommand(from, to);
    setTimingPathSpec(pathDelayType);
    getDialog().setReportUserIgnoredPaths(reportUnconstrained);
    getDialog().setSlackGreaterThanEnabled(reportGreaterThan);
    getDialog().setPathGroups(throughValue);
    runAndFinish();
  }

  public void runWithGroup(String reportType, TargetData from, ArrayList to, TargetData through) {
    setEndpoints(from, to, through);
    // The reportType argument becomes the dialog's result name for this run.
    getDialog().setResultName(reportType);
    runCommand();
  }

  public void runWithPaths(String reportType, String compareFlag, String[] fromTargetIdentifiers, String selectedCompareObject) {
    setPaths(compareFlag, fromTargetIdentifiers, selectedCompareObject);
    getDialog().setResultName(reportType);
    runCommand();
  }
  
  public void setTimingPathSpec(DefaultLimits timingPathSpec) {
    // A null spec leaves the dialog's current path delay type untouched.
    if (timingPathSpec == null) return;
    
    String pathDelayType = timingPathSpec.getPathDelayType();
    getDialog().setPathDelayTypeByName(pathDelayType);
  }
  
  public void setPathSpec(String pathDelayType) {
    if (pathDelayType == null) return;
    
    getDialog().setPathDelayTypeByName(pathDelayType);
  }
  
  public boolean confirmEndpointCount(int numEndpoints) {
    // Asks only above 1000 endpoints; 1000 or fewer return false at once. With 1500, a yes/no
    // warning appears, and any answer other than yes, including closing the dialog, returns true.
    if (numEndpoints > 1000) {
      String message = "There are "+numEndpoints+" endpoints specified. This may result in a very large report_timing command and could take a long time to run.\n\nContinue anyway?";
      int rc = MessageDialogs.showConfirmDialog(PlanAhead.sharedInstance().getActiveMainWindow(), message, "Too Many Endpoints", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      if (rc != JOptionPane.YES_OPTION)
        return true;
    }
    
    return false;
  }

  @Override
  public void cleanup() {
    // The dialog is cleaned up and dropped before the base cleanup, so a later getDialog builds a
    // fresh one.
    if (dialog != null) {
      dialog.cleanup();
      dialog = null;
    }
    super.cleanup();
  }
}
